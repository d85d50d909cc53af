/*
 * Tests DHPlatform2advert as a dispatcher. Calls go to the main channel named in the config, whose
 * answer reaches the caller; login results and paid orders also reach every plugin. setUp launches
 * the splash and game activities, gives DHPlatform2advBaidu a callback that records what plugins
 * receive, inits the SDK with caller and clears the log, so results always begins with the init
 * answer "0,0,". tearDown gives the plugin a callback that drops results, so later tests add
 * nothing to this test's lists.
 */
package com.dh.platform.channel.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.channel.advBaidu.DHPlatform2advBaidu;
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
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2advertTest {
    private final DHPlatform2advert sdk = DHPlatform2advert.getInstance();
    private final List<String> results = new ArrayList<String>();
    private final List<String> pluginResults = new ArrayList<String>();
    /**
     * Each result is recorded as "code,result,data", so substring(4) drops a prefix such as "1,0,"
     * and leaves the JSON; this holds only while code and result are one digit each.
     */
    private final IDHSDKCallback caller = (code, result, data) -> results.add(code + "," + result + "," + data);
    private Activity game;

    @Before
    public void setUp() {
        // The splash inits the plugins before the game starts, as at every launch.
        DHFramework.getInstance().getConf(RuntimeEnvironment.getApplication()).DATA.putInt("dh_mode", 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A plugin of the shipped list that the program loads by name; its callback shows the fan-out.
        DHPlatform2advBaidu.getInstance().setDHSDKCallback(
                (code, result, data) -> pluginResults.add(code + "," + result + "," + data));
        sdk.init(game, caller);
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        DHPlatform2advBaidu.getInstance().setDHSDKCallback((code, result, data) -> { });
    }

    /** Makes the main channel one that answers later, as a real one does after its own screens. */
    private List<IDHSDKCallback> answerLater() throws Exception {
        List<IDHSDKCallback> pending = new ArrayList<IDHSDKCallback>();
        Field main = DHPlatform2advert.class.getDeclaredField("mMainDHPlatform");
        main.setAccessible(true);
        main.set(null, new IDHPlatformUnion() {
            @Override
            public String sdkVersion() {
                return "later";
            }

            @Override
            public void init(Activity activity, IDHSDKCallback callback) {
            }

            @Override
            public void login(Activity activity, IDHSDKCallback callback) {
                pending.add(callback);
            }

            @Override
            public void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback callback) {
                pending.add(callback);
            }
        });
        return pending;
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("DHSDK").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void initLoadsTheConfiguredMainChannelWithTheCallersCallback() {
        // setUp's init must answer the caller once, with request 0, result 0 and empty data.
        assertEquals(List.of("0,0,"), results);
    }

    @Test
    public void loginReachesTheCallerThenEveryPlugin() throws Exception {
        // Index 0 of results holds setUp's init answer, so the login answer is at index 1.
        sdk.login(game, caller);

        assertEquals(2, results.size());
        String login = results.get(1);
        assertTrue(login.startsWith("1,0,"));
        String accountid = new JSONObject(login.substring(4)).getString("accountid");
        // The plugin must get the same login answer string, and only once.
        assertEquals(List.of(login), pluginResults);
        // The login message in the log must carry the accountid from the answer.
        assertTrue(logged("登陆成功:" + accountid));
    }

    @Test
    public void payGoesToTheCallerAndPluginsGetTheOrderInFen() throws Exception {
        DHPlatformPayInfo payInfo = new DHPlatformPayInfo("gem_60", "60 gems", 648);
        sdk.pay(game, payInfo, caller);

        // The caller's pay answer is results.get(1) and arrives with code 2 and result 1; its
        // orderId must match the one reported to the plugin.
        String orderId = new JSONObject(results.get(1).substring(4)).getString("orderId");
        assertTrue(results.get(1).startsWith("2,1,"));
        JSONObject reported = new JSONObject(pluginResults.get(0).substring(4));
        assertEquals("60 gems", reported.getString("content_type"));
        assertEquals("60 gems", reported.getString("content_name"));
        assertEquals("gem_60", reported.getString("content_id"));
        // The plugin's amount stays in fen: 648 goes in and 648 comes out.
        assertEquals(648, reported.getInt("currency_amount"));
        assertEquals(orderId, reported.getString("orderid"));
    }

    @Test
    public void payWithoutAnOrderIdReachesOnlyTheCaller() {
        // A free item at price 0 is expected to produce no order id, so the caller still gets its
        // answer and the plugins get nothing.
        sdk.pay(game, new DHPlatformPayInfo("free", "free gift", 0), caller);

        assertTrue(results.get(1).startsWith("2,1,"));
        assertTrue(pluginResults.isEmpty());
    }

    @Test
    public void payWithoutUserInfoAttachesAnEmptyOne() throws Exception {
        // As in a new process, where the game has not set its user info yet.
        Field userInfo = DHPlatform2advert.class.getDeclaredField("gameUserInfo");
        userInfo.setAccessible(true);
        // Clearing the private gameUserInfo field gives the state before any setGameUserInfo call.
        userInfo.set(sdk, null);
        DHPlatformPayInfo payInfo = new DHPlatformPayInfo("gem_60", "60 gems", 648);

        sdk.pay(game, payInfo, caller);

        // pay must attach a new info with the default role level 0 rather than null, and it must
        // log the warning.
        assertNotNull(payInfo.getGameUserInfo());
        assertEquals(0, payInfo.getGameUserInfo().getRoleLevel());
        assertTrue(logged("setGameUserInfo接口未接入"));
    }

    @Test
    public void userInfoReachesTheMainChannelThenThePlugins() {
        DHPlatformGameUserInfo role = new DHPlatformGameUserInfo();
        role.setRoleLevel(7);
        sdk.setGameUserInfo(game, DHPlatformGameUserInfo.LEVEL_UP, role);

        DHPlatformPayInfo payInfo = new DHPlatformPayInfo("gem_60", "60 gems", 648);
        sdk.pay(game, payInfo, caller);
        // DHPlatformGameUserInfo does not override equals, so this checks that the very same role
        // object is attached.
        assertEquals(role, payInfo.getGameUserInfo());
        assertTrue(logged("打点升级"));
    }

    @Test
    public void accountCallsAreAnsweredByTheMainChannel() {
        sdk.logout(game, caller);
        sdk.exit(game, caller);
        sdk.link(game, caller);
        sdk.link(game, "wechat", caller);
        sdk.checkRealName(game, caller);
        sdk.realNameAuth(game, caller);

        // Read in order: setUp's init gives 0,0; logout gives 4,0; exit 3,0; link 5,0 with empty
        // data; the named link 5,0 with "wechat" as data; and both real-name calls give 6,1.
        assertEquals(List.of("0,0,", "4,0,", "3,0,", "5,0,", "5,0,wechat", "6,1,", "6,1,"), results);
        assertTrue(pluginResults.isEmpty());
    }

    @Test
    public void lifecycleReachesTheMainChannelAndPluginsWithTheActivity() {
        sdk.onPause(game);
        sdk.onResume(game);
        sdk.onDestroy(game);
        // onResume runs twice; each event only has to appear once.
        sdk.onResume(game);

        for (String event : new String[]{"onPause", "onResume", "onDestroy"}) {
            assertTrue(logged("stand-in channel " + event + " " + game));
            assertTrue(logged("advBaidu stand-in " + event + " " + game));
            assertTrue(logged("advGdt stand-in " + event + " " + game));
        }
        // No log line may end in " null", so every receiver got the activity.
        assertFalse(ShadowLog.getLogsForTag("DHSDK").stream().anyMatch(log -> log.msg.endsWith(" null")));
    }

    @Test
    public void lateResultsReachTheCallThatAskedForThem() throws Exception {
        List<IDHSDKCallback> pending = answerLater();
        List<String> logins = new ArrayList<String>();
        List<String> pays = new ArrayList<String>();
        sdk.login(game, (code, result, data) -> logins.add(code + "," + result));
        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), (code, result, data) -> pays.add(code + "," + result));
        // logout and onDestroy run before the late answers, to show that those answers still reach
        // the callbacks given with login and pay.
        sdk.logout(game, caller);
        sdk.onDestroy(game);

        // pending is in call order: login's callback first, then pay's.
        pending.get(0).onDHSDKResult(1, 0, "{\"accountid\":\"a1\"}");
        pending.get(1).onDHSDKResult(2, 0, "{\"orderId\":\"o1\"}");

        assertEquals(List.of("1,0"), logins);
        assertEquals(List.of("2,0"), pays);
        // results keeps only init's answer, because logout went to the replaced main channel,
        // which never answers.
        assertEquals(List.of("0,0,"), results);
    }

    @Test
    public void aFailedPayWithNoDataReachesOnlyTheCaller() throws Exception {
        List<IDHSDKCallback> pending = answerLater();
        sdk.pay(game, new DHPlatformPayInfo("gem_60", "60 gems", 648), caller);

        // A failed pay with null data must reach the caller as "2,1,null" and no plugin.
        pending.get(0).onDHSDKResult(2, 1, null);

        assertEquals(List.of("0,0,", "2,1,null"), results);
        assertTrue(pluginResults.isEmpty());
    }

    @Test
    public void aConfigWithoutPluginsLeavesTheMainChannelAlone() throws Exception {
        // Builds a one-entry apk whose assets config names the main channel but no plugins, then
        // loads it as an AssetManager.
        File apk = File.createTempFile("config", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/dh_advert_config.json"));
            zip.write("{\"targetChannelName\":\"standin\"}".getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        // Cleared so that the init answer below becomes index 0.
        results.clear();

        // init reads the config from this activity's assets, so it sees the apk built above.
        sdk.init(new Activity() {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, caller);
        sdk.login(game, caller);

        // Login must still succeed through the main channel while no plugin hears of it.
        assertEquals(2, results.size());
        assertTrue(results.get(1).startsWith("1,0,"));
        assertTrue(pluginResults.isEmpty());
    }
}
