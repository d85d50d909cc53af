package com.dh.server;

import android.content.Context;
import android.net.Uri;

import com.dh.framework.DHFramework;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Addresses of the SDK's server APIs. Each API's address is set in the manifest config under the
 * API's name.
 */
public class DHUrl {

    /** The API's address with params' fields as its query, or "" when the config sets none. */
    public static String queryUrl(Context context, String api, JSONObject params) {
        String url = DHFramework.getInstance().getConf(context).DATA.getString(api, "");
        if (url.isEmpty()) {
            return "";
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.appendQueryParameter(key, params.optString(key));
        }
        return builder.build().toString();
    }
}
