/*
 * Reads dh_advert_config.json from the app's assets and extracts the "plugins" list and the
 * "targetChannelName" value from it. getConfigJson returns "" on any read error, and new
 * JSONObject("") throws JSONException, so both readers fall back to empty results when the file is
 * missing or invalid.
 */
package com.dh.platform.channel.advert;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertTools {

    public static String getConfigJson(Context context) {
        try {
            // 读取 assets 下的广告配置文件
            InputStreamReader inputReader = new InputStreamReader(
                    context.getAssets().open("dh_advert_config.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // Lines are joined without separators, which drops line breaks but leaves the JSON
            // parseable.
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            bufReader.close();
            inputReader.close();
            return result.toString();
        } catch (IOException e) {
            // A missing asset or any read failure gives an empty string rather than an exception.
            return "";
        }
    }

    /**
     * Returns the entries of "plugins". An empty or unparseable config, or one without "plugins",
     * gives an empty array.
     */
    public static String[] getPlugins(Context context) {
        try {
            JSONObject json = new JSONObject(getConfigJson(context));
            JSONArray jsonArray = json.optJSONArray("plugins");
            String[] list = new String[jsonArray == null ? 0 : jsonArray.length()];
            for (int i = 0; i < list.length; i++) {
                list[i] = jsonArray.getString(i);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * Returns "" when the config is missing, unparseable or lacks "targetChannelName"; each call
     * reads and parses the file again.
     */
    public static String getMainChannel(Context context) {
        String mainChannelName = "";

        try {
            JSONObject json = new JSONObject(getConfigJson(context));
            mainChannelName = json.optString("targetChannelName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainChannelName;
    }
}
