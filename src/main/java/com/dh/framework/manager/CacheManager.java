package com.dh.framework.manager;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by the SDK's parts for the life of the process.
 */
public class CacheManager {
    private static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    public static void put(String key, String value) {
        values.put(key, value);
    }

    /** Returns null for a key that was never put. */
    public static String getString(String key) {
        return values.get(key);
    }

    /** A part that starts with the application; initType tells which part it is. */
    public interface Observer {
        void init(Context context);

        int initType();
    }
}
