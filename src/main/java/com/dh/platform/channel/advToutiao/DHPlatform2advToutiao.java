/*
 * Forwards game events to the AppLog analytics library through GameReportHelper. init reads
 * settings from the framework's config bundle, starts AppLog only when tt_appid is nonzero, and
 * replaces the stored callback with one that parses result codes: request 1 with result 0 stores
 * the account id, and request 2 with result 0 reports a purchase. setGameUserInfo reports role
 * creation, login and level changes as they arrive. The uid stored by the login branch is what a
 * later LOGIN_GAME event passes to AppLog.setUserUniqueID, so the login result has to arrive
 * first, and scalePrice read in init is used by every purchase report.
 */
package com.dh.platform.channel.advToutiao;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.log.DHLogger;
import com.dh.log.base.util.DHLogJson;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DHPlatform2advToutiao extends IDHPlatformUnion {

    /**
     * Eager single instance; the constructor is private, so getInstance is the only way to reach
     * it.
     */
    private static DHPlatform2advToutiao mDHPlatform2advToutiao = new DHPlatform2advToutiao();

    private DHPlatform2advToutiao() {}

    public static DHPlatform2advToutiao getInstance() {
        return mDHPlatform2advToutiao;
    }

    /**
     * Set only by the login branch of init's callback; null until a login result has been parsed.
     */
    private String uid;
    /**
     * Divisor for purchase amounts, read from "dh_scale_price" in init; the default of 1 leaves
     * amounts unscaled.
     */
    private int scalePrice = 1;

    @Override
    public String sdkVersion() {
        return "6.15.4";
    }

    private Activity mActivity;
    /**
     * init replaces whatever setDHSDKCallback stored with its own reporting callback, and a later
     * setDHSDKCallback call would replace that one in turn.
     */
    private IDHSDKCallback mDhsdkCallback;

    public static final String TT_APPID = "tt_appid";//头条包游戏包appid
    public static final String TT_APPNAME = "tt_appname";//头条包名名称

    @Override
    public void setDHSDKCallback(IDHSDKCallback dhsdkCallback) {
        mDhsdkCallback = dhsdkCallback;
    }

    /**
     * Purchases are reported through the request code 2 branch of the callback built in init, not
     * here.
     */
    @Override
    public void pay(Activity activity, DHPlatformPayInfo dhPlatformPayInfo, IDHSDKCallback idhsdkCallback) {

    }

    private DHPlatformGameUserInfo gameUserInfo = null;

    @Override
    public void setGameUserInfo(Activity activity, String type, DHPlatformGameUserInfo gameUserInfo) {
        this.gameUserInfo = gameUserInfo;
        // Role creation is reported both as a registration with a fixed method name and as a role
        // creation, and a DHLogger record is written alongside.
        if (type.equals(DHPlatformGameUserInfo.CREATE_ROLE)) {
            String registMethod = "dianhuntt";
            GameReportHelper.onEventRegister(registMethod, true);
            GameReportHelper.onEventCreateGameRole("");
            DHLogger.d("000000::SDK_CLIENT_CREATEROLE_UPLOAD_TOUTIAO", "401",
                    DHLogJson.Json().log("register").toJson()
            );
            Log.d("打点注册 , 使用创角");
        } else if (type.equals(DHPlatformGameUserInfo.LOGIN_GAME)) {
            Log.d("打点登录数据 uid : " + uid);
            DHLogger.d("000000::SDK_CLIENT_LOGIN_UPLOAD_TOUTIAO", "401",
                    DHLogJson.Json().log("login").toJson()
            );
            // uid comes from the login callback, so it is still null if no successful login result
            // was parsed before this event.
            AppLog.setUserUniqueID(uid);
            GameReportHelper.onEventLogin("", true);
        } else if (type.equals(DHPlatformGameUserInfo.LEVEL_UP)) {
            // The level comes from the gameUserInfo just passed in.
            GameReportHelper.onEventUpdateLevel(gameUserInfo.getRoleLevel());
            Log.d("打点升级");
        } else if (type.equals(DHPlatformGameUserInfo.EXIT_GAME)) {

        }
    }

    @Override
    public IDHSDKCallback getDHSDKCallback() {
        return mDhsdkCallback;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int requestCode, int resultCode, String data) {
                // A successful login result is parsed into DHPlatformLoginResult; if parsing gives
                // null, uid keeps its previous value.
                if (requestCode == 1 && resultCode == 0) {//登录回调
                    DHPlatformLoginResult logRes = DHJsonUtils.fromJson(data, DHPlatformLoginResult.class);
                    if (logRes != null) {
                        uid = logRes.accountid;
                        Log.d("登陆成功:" + uid);
                    }
                }

                // Purchase results carry a JSON body with content fields, an order id and
                // currency_amount in hundredths of a yuan.
                if (requestCode == 2 && resultCode == 0) {
                    Log.d(data);
                    try {
                        JSONObject json = new JSONObject(data);
                        String content_type = json.optString("content_type");
                        String content_name = json.optString("content_name");
                        String content_id = json.optString("content_id");
                        String orderid = json.optString("orderid");
                        int content_num = 1;
                        String payment_channel = "dianhun";
                        // For example 648 gives 6.48; with scalePrice 1 that floors to 6, and with
                        // scalePrice 2 it gives 3.24, which floors to 3.
                        float price = priceFenToYuan(json.optInt("currency_amount")) / scalePrice;
                        int currency_amount = (int) Math.floor(price);
                        // Amounts under one yuan after scaling, such as 50 giving 0.5 and then 0,
                        // are not reported at all.
                        if (currency_amount >= 1) {
                            GameReportHelper.onEventPurchase(content_type, content_name, content_id, content_num,
                                    payment_channel, "¥", true, currency_amount);
                            JSONObject jsonAmount = new JSONObject();
                            jsonAmount.put("amount", "" + currency_amount);
                            jsonAmount.put("unit", "元");
                            DHLogger.d("000000::SDK_CLIENT_PAY_UPLOAD_TOUTIAO", "401",
                                    DHLogJson.Json().log(jsonAmount.toString()).data("sdk_server_order", orderid).toJson()
                            );
                            Log.d("打点支付数据 , 金额:" + currency_amount + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 4 && resultCode == 0) {
                    Log.d("打点头条登出");
                }
            }

        };

        // tt_appname falls back to an integer value for names stored as numbers; a missing key
        // then gives "0", and the name is only logged.
        Bundle bundle = DHFramework.getInstance().getConf(mActivity).DATA;
        scalePrice = bundle.getInt("dh_scale_price", 1);
        String tt_appname = bundle.getString(TT_APPNAME);
        if (DHTextUtils.isEmpty(tt_appname)) {
            tt_appname = bundle.getInt(TT_APPNAME) + "";
        }

        // The channel is "advert" unless dh_mainchannel is nonzero, in which case for example 12
        // and 3 give "12-3".
        String channelid = "advert";
        int tt_appid = bundle.getInt(TT_APPID, 0);
        int mainchannel = bundle.getInt("dh_mainchannel", 0);
        int secochannel = bundle.getInt("dh_secochannel", 0);

        // With dh_log set, AppLog logging is enabled and its encryption and compression are turned
        // off.
        boolean debug = bundle.getBoolean("dh_log");
        if (mainchannel != 0) {
            channelid = mainchannel + "-" + secochannel;
        }

        Log.d("channelid:" + channelid);

        // A missing or zero tt_appid skips AppLog setup, but the reporting callback above is still
        // installed.
        if (tt_appid == 0) {
            Log.d("不使用头条数据统计 ");
        } else {
            Log.d("tt_appid:" + tt_appid + "|tt_appname:" + tt_appname);
            InitConfig config = new InitConfig(tt_appid + "", channelid);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAutoTrackEnabled(true);
            config.setLogEnable(debug);
            AppLog.setEncryptAndCompress(!debug);
            AppLog.init(mActivity, config, activity);
        }

        // Success is reported to the caller's callback, not the reporting one, whether or not
        // AppLog was started.
        dhsdkCallback.onDHSDKResult(0, 0, "");
    }

    /**
     * Divides by 100, so 648 becomes 6.48f.
     */
    private float priceFenToYuan(int price) {
        return price / 100f;
    }
}
