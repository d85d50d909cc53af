/*
 * Checks what starting the application does: the device id and the manifest app id reach
 * CacheManager, and the DHPlatform2advBaidu plugin's application init logs its message.
 */
package com.dh.platform.channel.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dh.framework.manager.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void appStartRunsTheFrameworkStartThenAdvBaiduApplicationInit() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Set before onCreate, which the test expects to copy it into dev_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Clearing the log first means the later search sees only messages from this start.
        ShadowLog.clear();

        app.onCreate();

        assertEquals("a1b2c3d4e5f60718", CacheManager.getString("dev_id"));
        assertEquals("1001", CacheManager.getString("dh_appId"));
        assertTrue(ShadowLog.getLogsForTag("DHSDK").stream()
                .anyMatch(log -> log.msg.equals("advBaidu stand-in initApplication com.qy.zfpkzkb.quick")));
    }
}
