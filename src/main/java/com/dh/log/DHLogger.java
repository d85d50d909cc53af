package com.dh.log;

/**
 * The SDK's event log: each event with its level and JSON body goes to the device log under TAG.
 */
public class DHLogger {
    public static final String TAG = "DHLogger";

    public static void d(String event, String level, String json) {
        android.util.Log.d(TAG, event + " [" + level + "] " + json);
    }
}
