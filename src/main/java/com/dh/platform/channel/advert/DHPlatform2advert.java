/*
 * Combines one main channel adapter with a list of plugin adapters, both named in the advert
 * config. init loads the main adapter by targetChannelName and reads the plugin names; every later
 * call is delegated to the main adapter, which stays null until init has run. setGameUserInfo,
 * login, pay, onDestroy, onResume and onPause also reach each plugin, which ChannelUnionLoader
 * loads by name on every call. For login and pay the caller's callback is wrapped: it is called
 * first, then each plugin's own callback receives the result, with pay results rebuilt as JSON
 * from the pay info and the main channel's order id.
 */
package com.dh.platform.channel.advert;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dh.callback.IDHSDKCallback;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.utils.ChannelUnionLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class DHPlatform2advert extends IDHPlatformUnion {

    private static DHPlatform2advert mAdvert = new DHPlatform2advert();

    private DHPlatform2advert() {}

    public static DHPlatform2advert getInstance() {
        return mAdvert;
    }

    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;
    /**
     * Assigned in init; methods that delegate to it must run after init.
     */
    private static IDHPlatformUnion mMainDHPlatform = null;
    /**
     * Plugin names from the config; an empty array when the config has none or cannot be read.
     */
    private static String[] mAdverts = null;

    @Override
    public String sdkVersion() {
        return "1.0";
    }

    private String uid;
    private DHPlatformGameUserInfo gameUserInfo = null;

    @Override
    public void setGameUserInfo(Activity activity, String type, DHPlatformGameUserInfo gameUserInfo) {
        // Kept so that pay can attach it to the pay info.
        this.gameUserInfo = gameUserInfo;

        mMainDHPlatform.setGameUserInfo(activity, type, gameUserInfo);
        if (mAdverts != null) {
            for (int i = 0; i < mAdverts.length; i++) {
                // Names for which the loader returns null are skipped.
                IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                if (plugin != null) {
                    plugin.setGameUserInfo(activity, type, gameUserInfo);
                }
            }
        }
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;

        String mainChannelName = AdvertTools.getMainChannel(mActivity);

        // mainChannelName is "" when the config is missing.
        mAdverts = AdvertTools.getPlugins(mActivity);
        mMainDHPlatform = ChannelUnionLoader.load(mainChannelName);

        // The main adapter gets the caller's callback directly; plugins are not passed init here.
        mMainDHPlatform.init(mActivity, mDhsdkCallback);
    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // The wrapper calls the dhsdkCallback parameter, not the field, so a later call that
        // changes mDhsdkCallback does not redirect this result.
        mMainDHPlatform.login(mActivity, new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int requestCode, int resultCode, String data) {
                //广告回调主SDKCallback
                dhsdkCallback.onDHSDKResult(requestCode, resultCode, data);

                //广告回调子SDKCallback
                if (mAdverts != null) {
                    for (int i = 0; i < mAdverts.length; i++) {
                        IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                        if (plugin != null) {
                            // Plugins see the raw login result; the advToutiao adapter, for
                            // example, stores the account id when the request code is 1 and the
                            // result is 0.
                            plugin.getDHSDKCallback().onDHSDKResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;

        // The empty placeholder is stored in the field, so later payments reuse it until
        // setGameUserInfo replaces it.
        if (gameUserInfo == null) {
            gameUserInfo = new DHPlatformGameUserInfo();
            Log.e("setGameUserInfo接口未接入");
        }

        dhsdkPayInfo.setGameUserInfo(gameUserInfo);

        // The main adapter's result goes to the caller first, and plugins are notified afterwards
        // in config order.
        mMainDHPlatform.pay(mActivity, dhsdkPayInfo, new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int requestCode, int resultCode, String data) {
                //广告回调主SDKCallback
                dhsdkCallback.onDHSDKResult(requestCode, resultCode, data);

                // A null result only skips this log line; the caller has already been called with
                // it.
                if (data != null) {
                    Log.d("支付回调：arg0:" + requestCode + ",result:" + resultCode + ",data:" + data);
                }

                //广告回调子SDKCallback
                if (mAdverts != null) {
                    for (int i = 0; i < mAdverts.length; i++) {
                        IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                        if (plugin != null) {
                            String orderid = null;
                            try {
                                // The order id comes from the main channel's "orderId". If the
                                // result is missing, not JSON or has no such key, plugins are not
                                // notified of this payment.
                                JSONObject orderJson = new JSONObject(data == null ? "" : data);
                                orderid = orderJson.optString("orderId", "");
                            } catch (JSONException e) {
                                Log.e("orderid未返回");
                                e.printStackTrace();
                            }

                            android.util.Log.d("DHUnion", "上报支付order:" + orderid);
                            if (!TextUtils.isEmpty(orderid)) {
                                // The product name fills both content_type and content_name, and
                                // the price goes in unchanged; the advToutiao adapter reads
                                // currency_amount as hundredths and divides by 100.
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("content_type", dhsdkPayInfo.getProName());
                                    json.put("content_name", dhsdkPayInfo.getProName());
                                    json.put("content_id", dhsdkPayInfo.getProId());
                                    json.put("currency_amount", dhsdkPayInfo.getPrice());
                                    json.put("orderid", orderid);

                                    // The main adapter's request and result codes are passed
                                    // through; the advToutiao adapter reports only when they are 2
                                    // and 0.
                                    plugin.getDHSDKCallback().onDHSDKResult(requestCode, resultCode, json.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Logout and exit go to the main adapter only; plugins are not told.
        mMainDHPlatform.logout(mActivity, mDhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        mMainDHPlatform.exit(mActivity, mDhsdkCallback);
    }

    @Override
    public void link(Activity activity, IDHSDKCallback callback) {
        // Both link overloads go to the main adapter only.
        mMainDHPlatform.link(activity, callback);
    }

    @Override
    public void link(Activity activity, String channelName, IDHSDKCallback callback) {
        mMainDHPlatform.link(activity, channelName, callback);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The fields are cleared, and the main channel and plugins receive the activity that is
        // being destroyed.
        mActivity = null;
        mDhsdkCallback = null;
        // mAdverts and mMainDHPlatform are kept, so lifecycle calls after this still reach them.
        mMainDHPlatform.onDestroy(activity);
        if (mAdverts != null) {
            for (int i = 0; i < mAdverts.length; i++) {
                IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                if (plugin != null) {
                    plugin.onDestroy(activity);
                }
            }
        }
    }

    /**
     * Resume and pause reach the main adapter first, then each plugin.
     */
    @Override
    public void onResume(Activity activity) {
        mMainDHPlatform.onResume(activity);
        if (mAdverts != null) {
            for (int i = 0; i < mAdverts.length; i++) {
                IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                if (plugin != null) {
                    plugin.onResume(activity);
                }
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        mMainDHPlatform.onPause(activity);
        if (mAdverts != null) {
            for (int i = 0; i < mAdverts.length; i++) {
                IDHPlatformUnion plugin = ChannelUnionLoader.load(mAdverts[i]);
                if (plugin != null) {
                    plugin.onPause(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This and the remaining lifecycle calls reach the main adapter only, not the plugins.
        mMainDHPlatform.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mMainDHPlatform.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mMainDHPlatform.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed(Activity activity) {
        mMainDHPlatform.onBackPressed(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        mMainDHPlatform.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mMainDHPlatform.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mMainDHPlatform.onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mMainDHPlatform.onStop(activity);
    }

    /**
     * Real-name checks and authentication are handled entirely by the main adapter.
     */
    @Override
    public void checkRealName(Activity activity, IDHSDKCallback callback) {
        mMainDHPlatform.checkRealName(activity, callback);
    }

    @Override
    public void realNameAuth(Activity activity, IDHSDKCallback callback) {
        mMainDHPlatform.realNameAuth(activity, callback);
    }
}
