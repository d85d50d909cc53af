/*
 * Plays one whole session, with no assertions, and prints each step on a "==" line. It waits for
 * the oaid run and then launches the splash. It grants any permissions the splash asked for and
 * lets 9 simulated seconds pass. It builds GameActivity from the intent the splash started and
 * drives DHPlatform2advert through init, login, role events, pay, logout and the lifecycle calls.
 * Last, it opens both WeChat entry activities with made-up responses.
 */
package com.qy.zfpkzkb.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;


import com.dh.callback.IDHSDKCallback;
import com.dh.framework.manager.CacheManager;
import com.dh.platform.channel.advert.DHPlatform2advert;
import com.dh.platform.channel.advert.SplashActivity;
import com.dh.platform.channel.oaid.DHPlatform2oaid;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.qy.zfpkzkb.quick.wxapi.WXEntryActivity;
import com.qy.zfpkzkb.quick.wxapi.WXPayEntryActivity;

import certserver.OaidCertServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Starts the app as a phone would and plays the player's part; the README's start command runs it.
 * Not a test: surefire's default patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The port of the manifest's oaidCert address. */
    static final int CERT_PORT = 38089;
    private static OaidCertServer certServer;

    @BeforeClass
    public static void startCertServer() throws Exception {
        // The phone's own Android id, which a fresh Robolectric device lacks.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3f6a1c2b9d4e5f70");
        // The cert server must be listening before the app's oaid run sends its request.
        certServer = OaidCertServer.start(CERT_PORT);
    }

    @AfterClass
    public static void stopCertServer() {
        certServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== app started: " + app.getClass().getName());
        // Unlike the test helper, this wait asserts nothing, so the run goes on and prints
        // whatever dev_oaid holds.
        awaitOaid();
        System.out.println("== dev_oaid: " + CacheManager.getString("dev_oaid"));

        System.out.println("== launching the splash screen");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // request is null when the splash asked for nothing, and then the run goes straight to
        // idling.
        if (request != null) {
            System.out.println("== the player grants the basic permissions");
            // Grants on the application as well, so later permission checks report granted and not
            // only this one callback.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Nine seconds is longer than the 8000 ms upper clamp on splash_time, so the delayed game
        // start has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it carried reach the game activity.
        Activity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();

        System.out.println("== the game calls the SDK");
        DHPlatform2advert sdk = DHPlatform2advert.getInstance();
        IDHSDKCallback print = (requestCode, resultCode, data) ->
                System.out.println("== result: " + requestCode + ", " + resultCode + ", " + data);
        sdk.init(game, print);
        sdk.login(game, print);
        DHPlatformGameUserInfo role = new DHPlatformGameUserInfo();
        // Level 1 is used for create and login, then 2 is set before LEVEL_UP, so the level-up
        // report carries the new level.
        role.setRoleLevel(1);
        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.CREATE_ROLE, role);
        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.LOGIN_GAME, role);
        role.setRoleLevel(2);
        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.LEVEL_UP, role);
        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), print);
        sdk.logout(game, print);
        sdk.onPause(game);
        sdk.onResume(game);
        // These lifecycle calls go straight to the SDK; they are not driven through the activity's
        // lifecycle.
        sdk.onDestroy(game);

        System.out.println("== WeChat answers a login and a pay");
        // Command type 1 is the login response and 5 is the pay response, the same values
        // WXEntryActivitiesTest expects in their logs.
        Robolectric.buildActivity(WXEntryActivity.class, wechatResponse(WXEntryActivity.class, 1)).setup();
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatResponse(WXPayEntryActivity.class, 5)).setup();
    }

    private static void awaitOaid() throws InterruptedException {
        for (int i = 0; i < 200 && !DHPlatform2oaid.initFinish; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * An explicit intent that carries the two extras the WeChat entry activities read, the command
     * type and an errcode of 0.
     */
    private static Intent wechatResponse(Class<?> activity, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("_wxapi_command_type", type).putExtra("_wxapi_baseresp_errcode", 0);
    }
}
