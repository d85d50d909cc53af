/*
 * Sets up crash reporting through the CrashReport library as one IDHPlatformUnion plugin, using a
 * single shared instance. init fills a UserStrategy from the DH config bundle, the cached dev_id
 * and the app's version code, then starts reporting with the debug flag off. pay does nothing.
 */
package com.dh.platform.channel.bugly;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.manager.CacheManager;
import com.dh.log.base.util.DHDeviceUtils;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Callers use getInstance because the constructor is private.
 */
public class DHPlatform2bugly extends IDHPlatformUnion {
    private static final DHPlatform2bugly mDHPlatform2bugly = new DHPlatform2bugly();

    /**
     * Config bundle key that holds the crash-report app id.
     */
    private static final String BUGLY_APPID = "BUGLY_APPID";

    private DHPlatform2bugly() {
    }

    public static DHPlatform2bugly getInstance() {
        return mDHPlatform2bugly;
    }

    @Override
    public String sdkVersion() {
        return "4.1.9.3";
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo dhPlatformPayInfo, IDHSDKCallback idhsdkCallback) {

    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        Context context = activity.getApplicationContext();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        Bundle bundle = DHFramework.getInstance().getConf(activity).DATA;
        String appId = bundle.getString(BUGLY_APPID);
        String deviceId = CacheManager.getString("dev_id");
        // The value reported as the app version comes from DHDeviceUtils.getVersionCode.
        String versionName = DHDeviceUtils.getVersionCode(activity);
        Log.d("BUGLY.Init: appId=" + appId + ", deviceId=" + deviceId + ", versionName=" + versionName);

        int mainChan = bundle.getInt("dh_mainchannel", 0);
        int secoChan = bundle.getInt("dh_secochannel", 0);
        // Builds the channel as mainchannel-secochannel. For example, 3 and 12 give "3-12", and
        // missing keys give "0-0".
        String appChannel = mainChan + "-" + secoChan;
        Log.d("BUGLY.Init: mainChan=" + mainChan + ", secoChan=" + secoChan + ", appChannel=" + appChannel);

        strategy.setDeviceID(deviceId);
        strategy.setAppChannel(appChannel); // 渠道 int-int
        strategy.setAppVersion(versionName);
        strategy.setAppPackageName(context.getPackageName());
        // The false argument turns debug mode off.
        CrashReport.initCrashReport(context, appId, false, strategy);
    }

}
