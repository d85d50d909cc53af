package com.dh.platform.channel.wechat.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the WeChat pay channel's callback activity; pay is not rebuilt. It reads the
 * response that WeChat puts in the intent (its type and error code), logs it and closes.
 */
public class WXCallbackActivity extends Activity {
    public static final String TAG = "WXPay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("_wxapi_command_type", 0);
        int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", 0);
        Log.d(TAG, "WeChat pay response: type=" + type + ", errCode=" + errCode);
        finish();
    }
}
