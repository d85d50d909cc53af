/*
 * Checks that the bugly plugin, loaded by name through ChannelUnionLoader and initialised from a
 * GameActivity, hands CrashReport the app id, the device's Android id, the version and the channel
 * "12-3".
 */
package com.dh.platform.channel.bugly;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import com.dh.platform.utils.ChannelUnionLoader;
import com.qy.zfpkzkb.quick.GameActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2buglyTest {

    /**
     * Runs once per class, so getDeviceID has a known Android id to compare against.
     */
    @BeforeClass
    public static void phoneHasAnAndroidId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e6f708192a3b4c5");
    }

    @Test
    public void initHandsBuglyTheAppIdDeviceIdVersionAndChannel() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // The callback ignores the result, because only what CrashReport received is checked.
        ChannelUnionLoader.load("bugly").init(activity, (code, result, data) -> { });

        assertEquals("dh-advert-local", CrashReport.getAppID());
        assertEquals("5e6f708192a3b4c5", CrashReport.getDeviceID(activity));
        assertEquals("1", CrashReport.getAppVer());
        assertEquals("12-3", CrashReport.getAppChannel());
    }
}
