/*
 * Collects an event's text and its key-value fields in two JSON objects and joins them in toJson.
 * data is attached only when a field was set, so Json().log("launch").toJson() gives
 * {"log":"launch"}.
 */
package com.dh.log.base.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of a DHLogger event: {"log": ..., "data": {...}}.
 */
public class DHLogJson {
    private final JSONObject json = new JSONObject();
    private final JSONObject data = new JSONObject();

    public static DHLogJson Json() {
        return new DHLogJson();
    }

    public DHLogJson log(String log) {
        put(json, "log", log);
        return this;
    }

    public DHLogJson data(String key, String value) {
        put(data, key, value);
        return this;
    }

    public String toJson() {
        if (data.length() > 0) {
            put(json, "data", data);
        }
        return json.toString();
    }

    /**
     * JSONException becomes an unchecked IllegalArgumentException, so builder calls need no throws
     * clause.
     */
    private static void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
