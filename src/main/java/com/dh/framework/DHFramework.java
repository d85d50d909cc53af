/*
 * Gives every SDK part one shared view of the application's manifest meta-data. getConf builds a
 * DHConfig for the application context and returns that same object until a different application
 * asks, so values put into its DATA Bundle stay visible to later readers.
 */
package com.dh.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Entry to the framework's configuration: the application's manifest meta-data.
 */
public class DHFramework {
    private static final DHFramework instance = new DHFramework();

    private Context application;
    private DHConfig config;

    public static DHFramework getInstance() {
        return instance;
    }

    /** Read once for each application, so a value changed in DATA holds for that application. */
    public synchronized DHConfig getConf(Context context) {
        Context app = context.getApplicationContext();
        // Comparing the application context, not the caller's own, lets every activity of one app
        // share one config.
        if (config == null || application != app) {
            application = app;
            config = new DHConfig(app);
        }
        return config;
    }

    public static class DHConfig {
        public final Bundle DATA;

        DHConfig(Context context) {
            Bundle metaData = null;
            try {
                metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An empty Bundle keeps DATA non-null, so readers need no null check when meta-data is
            // missing.
            DATA = metaData == null ? new Bundle() : metaData;
        }
    }
}
