package com.dh.platform.channel.adstandin;

import android.app.Activity;
import android.app.Application;

import com.dh.callback.IDHSDKCallback;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformPayInfo;

/**
 * Stand-in for an ad plugin, an ad service that is not rebuilt: it shows no ads, logs its init and
 * lifecycle calls and answers init with success.
 */
public abstract class AdPluginStandIn extends IDHPlatformUnion {
    private final String name;

    protected AdPluginStandIn(String name) {
        this.name = name;
    }

    @Override
    public String sdkVersion() {
        return "stand-in";
    }

    public void initApplication(Application application) {
        Log.d(name + " stand-in initApplication " + application.getPackageName());
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        Log.d(name + " stand-in init");
        dhsdkCallback.onDHSDKResult(0, 0, "");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(name + " stand-in onResume " + activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(name + " stand-in onPause " + activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(name + " stand-in onDestroy " + activity);
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback dhsdkCallback) {
    }
}
