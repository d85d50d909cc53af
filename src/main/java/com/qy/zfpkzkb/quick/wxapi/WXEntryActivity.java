/*
 * Declares no members of its own, so all of its behaviour comes from the login package's
 * WXCallbackActivity.
 */
package com.qy.zfpkzkb.quick.wxapi;

import com.dhsdk.login.channel.wechat.wxapi.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
