package com.dh.platform.channel.wechat.wxapi;

/**
 * Stand-in for the WeChat pay channel's callback activity; pay is not rebuilt. Like the sign-in
 * channel's stand-in, it logs the response in the intent and closes.
 */
public class WXCallbackActivity extends com.dhsdk.login.channel.wechat.wxapi.WXCallbackActivity {

    public WXCallbackActivity() {
        super("WXPay", "pay");
    }
}
