package com.dh.platform.channel.standin;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the main login/pay channel (sign-in and billing), which is not rebuilt. It answers
 * each call at once through the callback it is given, as requestCode, resultCode (0 success), data:
 * login succeeds with a new guest accountid for the process; pay answers unpaid (1) with an orderId,
 * and answers paid only after a test's own answerPaid(true); a price under 1 fen makes no order;
 * real-name checks answer unverified (1). Lifecycle calls are logged.
 */
public class DHPlatform2standin extends IDHPlatformUnion {
    public static final int INIT = 0, LOGIN = 1, PAY = 2, EXIT = 3, LOGOUT = 4, LINK = 5, REAL_NAME = 6;

    private static final DHPlatform2standin instance = new DHPlatform2standin();

    private final String accountid = "guest-" + UUID.randomUUID();
    private boolean paid = false;

    private DHPlatform2standin() {
    }

    public static DHPlatform2standin getInstance() {
        return instance;
    }

    /** For tests only: whether pay answers paid. */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public String sdkVersion() {
        return "stand-in";
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(INIT, 0, "");
    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(LOGIN, 0, json("accountid", accountid));
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback dhsdkCallback) {
        Log.d("stand-in channel pay " + payInfo.getProId() + " " + payInfo.getPrice() + " fen, paid=" + paid);
        if (payInfo.getPrice() < 1) {
            dhsdkCallback.onDHSDKResult(PAY, 1, json("message", "no order: price must be at least 1 fen"));
            return;
        }
        dhsdkCallback.onDHSDKResult(PAY, paid ? 0 : 1, json("orderId", UUID.randomUUID().toString()));
    }

    @Override
    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(LOGOUT, 0, "");
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(EXIT, 0, "");
    }

    @Override
    public void link(Activity activity, IDHSDKCallback callback) {
        callback.onDHSDKResult(LINK, 0, "");
    }

    @Override
    public void link(Activity activity, String channelName, IDHSDKCallback callback) {
        callback.onDHSDKResult(LINK, 0, channelName);
    }

    @Override
    public void checkRealName(Activity activity, IDHSDKCallback callback) {
        callback.onDHSDKResult(REAL_NAME, 1, "");
    }

    @Override
    public void realNameAuth(Activity activity, IDHSDKCallback callback) {
        callback.onDHSDKResult(REAL_NAME, 1, "");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("stand-in channel onResume " + activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("stand-in channel onPause " + activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("stand-in channel onDestroy " + activity);
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
