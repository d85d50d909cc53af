/*
 * Drives the DHPlatform2advert dispatcher with its plugins and checks what reaches AppLog: the
 * init settings, the login user id, role events and purchases. Each test launches the splash and
 * game activities and then inits the SDK. setUp puts dh_mode 0 into the shared manifest config and
 * resets AppLog's recorded calls. tearDown turns off paid answers from DHPlatform2standin so that
 * one test's payment setting does not carry into the next.
 */
package com.dh.platform.channel.advToutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.platform.channel.advert.DHPlatform2advert;
import com.dh.platform.channel.advert.SplashActivity;
import com.dh.platform.channel.standin.DHPlatform2standin;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.qy.zfpkzkb.quick.GameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2advToutiaoTest {
    private final DHPlatform2advert sdk = DHPlatform2advert.getInstance();
    private final IDHSDKCallback ignore = (code, result, data) -> { };
    private Bundle config;
    private Activity game;

    @Before
    public void setUp() {
        // DATA is the Bundle DHFramework caches for this application, so values put here are the
        // ones the SDK reads during launch.
        config = DHFramework.getInstance().getConf(RuntimeEnvironment.getApplication()).DATA;
        config.putInt("dh_mode", 0);
        AppLog.reset();
    }

    @After
    public void tearDown() {
        DHPlatform2standin.getInstance().answerPaid(false);
    }

    /** Launches the app with the config as set: the splash inits the plugins, then the game inits the SDK. */
    private void launch() {
        // Splash goes before the game, as in a real launch; init then gets the game activity that
        // the later calls also use.
        Robolectric.buildActivity(SplashActivity.class).setup();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk.init(game, ignore);
    }

    /**
     * Keeps recorded calls, in order, whose text begins with the event name; reported("purchase")
     * keeps lines such as "purchase type=60 gems ...".
     */
    private static List<String> reported(String event) {
        return AppLog.getReported().stream().filter(call -> call.startsWith(event)).collect(Collectors.toList());
    }

    @Test
    public void loginUidAndPaidOrdersAreReportedThroughTheDispatcher() throws Exception {
        launch();
        String[] login = new String[1];
        sdk.login(game, (code, result, data) -> login[0] = data);

        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.LOGIN_GAME, new DHPlatformGameUserInfo());
        // From here pay answers as paid, so the order below is reported;
        // unpaidOrdersAreNotReported leaves this off.
        DHPlatform2standin.getInstance().answerPaid(true);
        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), ignore);

        // The init line must be the very first recorded call, before any login or purchase report.
        assertEquals("init aid=164001 channel=12-3 log=true encrypt=false", AppLog.getReported().get(0));
        // The user id AppLog holds must equal the accountid that the login result carried.
        assertEquals(new JSONObject(login[0]).getString("accountid"), AppLog.getUserUniqueID());
        assertEquals(1, reported("login").size());
        assertEquals(List.of("purchase type=60 gems name=60 gems id=gem_60 num=1 channel=dianhun currency=¥"
                + " success=true amount=6"), reported("purchase"));
    }

    @Test
    public void roleCreationAndLevelUpAreReported() {
        launch();
        DHPlatformGameUserInfo role = new DHPlatformGameUserInfo();
        role.setRoleLevel(12);

        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.CREATE_ROLE, role);
        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.LEVEL_UP, role);

        // Creating a role gives two reports, register and create_gamerole; a level up gives one,
        // carrying the role's level 12.
        assertEquals(List.of("register method=dianhuntt success=true"), reported("register"));
        assertEquals(1, reported("create_gamerole").size());
        assertEquals(List.of("update_level level=12"), reported("update_level"));
    }

    @Test
    public void purchasesAreScaledAndThoseUnderOneYuanDropped() {
        // Put before launch, so the scale is in the config when init reads it.
        config.putInt("dh_scale_price", 2);
        launch();
        DHPlatform2standin.getInstance().answerPaid(true);

        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), ignore);
        sdk.pay(game, new DHPlatformPayInfo("gem_1", "1 gem", 199), ignore);

        List<String> purchases = reported("purchase");
        assertEquals(1, purchases.size());
        // With scale 2 the expected results fit 648 fen becoming 324, reported as amount=3 whole
        // yuan, and 199 fen becoming 99, under one yuan, so it is not reported.
        assertTrue(purchases.get(0).endsWith(" amount=3"));
    }

    @Test
    public void unpaidOrdersAreNotReported() {
        launch();

        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), ignore);

        assertTrue(reported("purchase").isEmpty());
    }

    @Test
    public void zeroAppIdLeavesAppLogAloneButInitSucceeds() {
        // With tt_appid 0 AppLog must get no init config and no init report, while the channel
        // still answers init with 0,0.
        config.putInt("tt_appid", 0);
        String[] init = new String[1];
        launch();

        // The plugin's own init is called directly so that its answer can be read: request 0 is
        // init and result 0 is success.
        DHPlatform2advToutiao.getInstance().init(game, (code, result, data) -> init[0] = code + "," + result);

        assertNull(AppLog.getInitConfig());
        assertFalse(AppLog.getReported().stream().anyMatch(call -> call.startsWith("init")));
        assertEquals("0,0", init[0]);
    }
}
