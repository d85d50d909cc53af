package com.dhsdk.login.channel.wechat.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the WeChat sign-in channel's callback activity; sign-in is not rebuilt. It reads the
 * response that WeChat puts in the intent (its type and error code), logs it and closes. The pay
 * channel's stand-in does the same under its own tag.
 */
public class WXCallbackActivity extends Activity {
    private final String tag;
    private final String kind;

    public WXCallbackActivity() {
        this("WXLogin", "login");
    }

    protected WXCallbackActivity(String tag, String kind) {
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("_wxapi_command_type", 0);
        int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", 0);
        Log.d(tag, "WeChat " + kind + " response: type=" + type + ", errCode=" + errCode);
        finish();
    }
}
