package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-analytics SDK's AppLog, which is not served. Nothing is sent anywhere: each call
 * is kept, with its values, in the order it came, and written to the log under TAG.
 */
public class AppLog {
    public static final String TAG = "AppLog";

    private static final List<String> reported = new ArrayList<String>();
    private static InitConfig initConfig;
    private static String userUniqueId;
    private static boolean encryptAndCompress = true;

    public static synchronized void init(Context context, InitConfig config, Activity activity) {
        initConfig = config;
        record("init aid=" + config.getAid() + " channel=" + config.getChannel()
                + " log=" + config.isLogEnable() + " encrypt=" + encryptAndCompress);
    }

    public static synchronized void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
        record("setUserUniqueID " + id);
    }

    /** Keeps one reported call; GameReportHelper's events come through here too. */
    public static synchronized void record(String call) {
        reported.add(call);
        Log.d(TAG, call);
    }

    public static synchronized List<String> getReported() {
        return new ArrayList<String>(reported);
    }

    public static synchronized InitConfig getInitConfig() {
        return initConfig;
    }

    public static synchronized String getUserUniqueID() {
        return userUniqueId;
    }

    /** Forgets every call, as a new process would. */
    public static synchronized void reset() {
        reported.clear();
        initConfig = null;
        userUniqueId = null;
        encryptAndCompress = true;
    }
}
