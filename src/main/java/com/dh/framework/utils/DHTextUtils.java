package com.dh.framework.utils;

import android.text.TextUtils;

public class DHTextUtils {

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
