/*
 * Declares no members of its own, so all of its behaviour comes from the platform package's
 * WXCallbackActivity.
 */
package com.qy.zfpkzkb.quick.wxapi;

import com.dh.platform.channel.wechat.wxapi.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
}
