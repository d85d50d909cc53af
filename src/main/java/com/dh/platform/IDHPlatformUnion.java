package com.dh.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;

/**
 * A channel: the main login/pay channel or a plugin. Every channel names its version and does its own
 * init and pay; the other calls do nothing unless the channel overrides them.
 */
public abstract class IDHPlatformUnion {
    /** Until a channel sets its own, results handed to it are dropped, so fan-out never fails. */
    private IDHSDKCallback dhsdkCallback = (requestCode, resultCode, data) -> { };

    public abstract String sdkVersion();

    public abstract void init(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback dhsdkCallback);

    public void setDHSDKCallback(IDHSDKCallback dhsdkCallback) {
        this.dhsdkCallback = dhsdkCallback;
    }

    public IDHSDKCallback getDHSDKCallback() {
        return dhsdkCallback;
    }

    public void setGameUserInfo(Activity activity, String type, DHPlatformGameUserInfo gameUserInfo) {
    }

    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
    }

    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {
    }

    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
    }

    public void link(Activity activity, IDHSDKCallback callback) {
    }

    public void link(Activity activity, String channelName, IDHSDKCallback callback) {
    }

    public void checkRealName(Activity activity, IDHSDKCallback callback) {
    }

    public void realNameAuth(Activity activity, IDHSDKCallback callback) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed(Activity activity) {
    }
}
