/*
 * Fetches the device OAID through MdidSdkHelper and caches it under dev_oaid. The static blocks
 * load the native msaoaidsec library and register an InitManager observer whose init runs the
 * chain. The chain skips the lookup if an OAID is already cached, if use_oaid is false, or on
 * Android 8.0 and below. Otherwise it fetches a certificate over HTTP, initialises the
 * certificate, then starts the SDK. Every branch ends by setting initFinish, which other code can
 * poll to know the attempt is over.
 */
package com.dh.platform.channel.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dh.framework.DHFramework;
import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.manager.CacheManager;
import com.dh.framework.manager.InitManager;
import com.dh.framework.utils.DHHttpUtils;
import com.dh.logsdk.log.Log;
import com.dh.server.DHUrl;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DHPlatform2oaid {
    /**
     * Set from System.nanoTime, so it holds nanoseconds.
     */
    public static long endTimeMillis;
    public static long startTimeMillis;
    /**
     * Set once by setInitFinish and never cleared.
     */
    public static boolean initFinish = false;

    static {
        // Runs at class load, before the observer block below, so the native library is present
        // before any MdidSdkHelper call.
        System.loadLibrary("msaoaidsec");
    }

    static {
        InitManager.registerObserver(new CacheManager.Observer() {
            @Override
            public void init(Context context) {
                Log.e("call oaid init function");
                String saveOaid = CacheManager.getString("dev_oaid");
                // A stored OAID means an earlier run succeeded, so no network or SDK work is done.
                if (!TextUtils.isEmpty(saveOaid)) {
                    Log.d("dev_oaid has saved:" + saveOaid);
                    setInitFinish();
                    return;
                }

                // 配置关闭 oaid 时直接跳过
                boolean use_oaid = DHFramework.getInstance().getConf(context).DATA.getBoolean("use_oaid", true);
                if (!use_oaid) {
                    Log.d(" 跳过初始化 oaid ");
                    setInitFinish();
                    return;
                }

                // O is API 26, so devices on 8.0 and below finish without an OAID.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    // Android 8.0 及以下机器直接跳过
                    Log.d("低版本手机不获取oaid ");
                    setInitFinish();
                    return;
                }
                Log.d("oaid init");
                getCert(context);

            }

            @Override
            public int initType() {
                return 1001;
            }
        });
    }

    public String sdkVersion() {
        return "2.2.0";
    }

    private static void setInitFinish() {
        initFinish = true;
    }

    /**
     * Builds a JSON with the cached dh_appId and the package name and passes it to DHUrl.queryUrl
     * for the oaidCert endpoint. It then GETs that URL, sending the current time in milliseconds
     * as parameter t. The response body becomes the certificate for initOaid, while an empty URL
     * or an HTTP failure ends the attempt.
     */
    private static void getCert(Context context) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", CacheManager.getString("dh_appId"));
            jsonObject.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String oaidUrl = DHUrl.queryUrl(context, "oaidCert", jsonObject);
        if (TextUtils.isEmpty(oaidUrl)) {
            Log.e("oaidUrl oaidCert is null");
            setInitFinish();
            return;
        } else {
            Log.d("oaid getCert url:" + oaidUrl);
        }

        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
        params.put("t", "" + System.currentTimeMillis());
        DHHttpUtils.get(context, oaidUrl, params, new DHHttpCallBack<String>(context, false, false) {
            @Override
            public void onSuccess(String result) {
                Log.d("oadi getCert result:" + result);
                // 使用下发的证书初始化oaid
                initOaid(context, result);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String s) {
                Log.e("get oaid fail:" + errorNo + "," + s);
                setInitFinish();
            }
        }, 5, 1);

    }

    /**
     * Certificate failure is only logged, and InitSdk is still called.
     */
    private static void initOaid(Context context, String cert) {
        boolean isCertInit = false;
        try {
            // 将Cert字符串作为参数，调用InitCert函数初始化证书
            isCertInit = MdidSdkHelper.InitCert(context, cert);
        } catch (Error e) {
            e.printStackTrace();
        }

        if (!isCertInit) {
            Log.w("initOaid cert init failed");
        }
        // 调用SDK API 初始化获取身份标识
        startTimeMillis = System.nanoTime();
        try {
            int code = MdidSdkHelper.InitSdk(context, true, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    if (idSupplier == null) {
                        Log.e("oaid onSupport: supplier is null");
                    } else {
                        String oaid = idSupplier.getOAID();
                        Log.d("oaid init success:" + oaid);
                        // Caching the OAID here makes later init calls take the early return.
                        CacheManager.put("dev_oaid", oaid);
                        endTimeMillis = System.nanoTime();
                        long timeConsume = endTimeMillis - startTimeMillis;
                        Log.d("getoaid Time Consume:" + timeConsume);
                    }
                }
            });
            Log.d("oaid code:" + code);
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            // initFinish is set as soon as InitSdk returns or throws. The code does not wait for
            // onSupport to deliver an OAID.
            setInitFinish();
        }

    }


}
