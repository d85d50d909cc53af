/*
 * Sends each SDK message to the Android device log at its level under the one tag DHSDK, which the
 * tests filter on.
 */
package com.dh.logsdk.log;

/**
 * The SDK's log, under one tag.
 */
public class Log {
    public static final String TAG = "DHSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
