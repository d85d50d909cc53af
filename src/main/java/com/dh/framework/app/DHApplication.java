package com.dh.framework.app;

import android.app.Application;
import android.provider.Settings;

import com.dh.framework.DHFramework;
import com.dh.framework.manager.CacheManager;
import com.dh.framework.manager.InitManager;
import com.dh.logsdk.log.Log;

/**
 * The framework's start: keeps the device and app ids for the SDK's parts, loads the parts that
 * register themselves when their class loads, and starts every registered one.
 */
public class DHApplication extends Application {
    /** Parts that register an observer in a static block; those not packed are passed over. */
    private static final String[] SELF_REGISTERING = {"com.dh.platform.channel.oaid.DHPlatform2oaid"};

    @Override
    public void onCreate() {
        super.onCreate();
        CacheManager.put("dev_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        Object appId = DHFramework.getInstance().getConf(this).DATA.get("dh_appId");
        CacheManager.put("dh_appId", appId == null ? null : appId.toString());
        for (String part : SELF_REGISTERING) {
            try {
                Class.forName(part);
            } catch (ClassNotFoundException e) {
                Log.d(part + " is not packed");
            }
        }
        InitManager.init(this);
    }
}
