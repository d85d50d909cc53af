package com.dh.framework.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to objects, through Gson.
 */
public class DHJsonUtils {
    private static final Gson gson = new Gson();

    /** Returns null for text that is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
