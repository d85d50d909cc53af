/*
 * Sends a GET on a new thread, trying up to retries+1 times, and posts the answer to the main
 * looper: onSuccess with the body of the first 200 reply, or onFailure with the last attempt's
 * error and status.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dh.framework.callback.DHHttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP for the SDK: the request runs on its own thread, the answer comes back on the main one.
 */
public class DHHttpUtils {

    /**
     * GETs url with params added to its query. timeoutSeconds bounds connecting and reading; a failed
     * attempt is tried again up to retries times.
     */
    public static void get(Context context, String url, Map<String, String> params,
                           final DHHttpCallBack<String> callback, final int timeoutSeconds, final int retries) {
        // The query is built on the calling thread before the request thread starts, so params
        // must be complete when get is called.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String target = builder.build().toString();
        // Bound to the main looper, so callbacks reach the main thread whichever thread called
        // get.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status = 0;
            Throwable error = null;
            // The attempt counter runs from 0 to retries inclusive, so retries 2 gives three tries
            // and retries 0 gives one.
            for (int attempt = 0; attempt <= retries; attempt++) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    // Seconds become milliseconds; in HttpURLConnection a timeout of 0 means
                    // waiting without limit.
                    connection.setConnectTimeout(timeoutSeconds * 1000);
                    connection.setReadTimeout(timeoutSeconds * 1000);
                    status = connection.getResponseCode();
                    // Only 200 counts as success; any other status, 201 or 304 included, becomes a
                    // failure and is tried again.
                    if (status == HttpURLConnection.HTTP_OK) {
                        final String body = read(connection.getInputStream());
                        main.post(() -> callback.onSuccess(body));
                        // return ends the thread with no further tries; the finally block still
                        // disconnects this connection.
                        return;
                    }
                    error = new IOException("HTTP " + status + " " + connection.getResponseMessage());
                } catch (IOException e) {
                    // A thrown error resets status, so errorNo is 0 when the last try got no
                    // answer even if an earlier one got a status.
                    status = 0;
                    error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            // Final copies for the lambda; they hold only the last attempt's outcome.
            final int errorNo = status;
            final Throwable failure = error;
            main.post(() -> callback.onFailure(failure, errorNo, failure.getMessage()));
        }, "DHHttpUtils").start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        }
    }
}
