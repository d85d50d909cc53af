/*
 * Checks the two WeChat callback activities. Each is looked up under its fixed name in
 * com.qy.zfpkzkb.quick.wxapi and must be exported in the manifest. When started with a response of
 * a given type and errCode, it must log both values and finish.
 */
package com.qy.zfpkzkb.quick.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {

    /** Opens the activity as WeChat does: by its exact name in this package, with a response. */
    private static Activity answer(Class<? extends Activity> activity, int type, int errCode) throws Exception {
        // The name is built from the package literal and not from the class, so a class moved out
        // of wxapi is not found, and getActivityInfo throws NameNotFoundException.
        ComponentName name = new ComponentName("com.qy.zfpkzkb.quick", "com.qy.zfpkzkb.quick.wxapi." + activity.getSimpleName());
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);
        // The activity must be exported, because it is opened by another app and not by this one.
        assertTrue(declared.exported);
        Intent response = new Intent().setComponent(name)
                .putExtra("_wxapi_command_type", type).putExtra("_wxapi_baseresp_errcode", errCode);
        return Robolectric.buildActivity(activity, response).setup().get();
    }

    private static String lastLog(String tag) {
        // Throws IndexOutOfBoundsException when nothing was logged under the tag.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void loginResponseIsHandledAndTheActivityCloses() throws Exception {
        // The type and errCode given are echoed unchanged in the logged line.
        assertTrue(answer(WXEntryActivity.class, 1, -2).isFinishing());
        assertEquals("WeChat login response: type=1, errCode=-2", lastLog("WXLogin"));
    }

    @Test
    public void payResponseIsHandledAndTheActivityCloses() throws Exception {
        assertTrue(answer(WXPayEntryActivity.class, 5, 0).isFinishing());
        assertEquals("WeChat pay response: type=5, errCode=0", lastLog("WXPay"));
    }
}
