package com.dh.log.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DHDeviceUtils {

    /** The app's version code, as text; "" when the package cannot be read. */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
