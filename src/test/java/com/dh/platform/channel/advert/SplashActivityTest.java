/*
 * Robolectric tests that run SplashActivity through its start paths: granted or refused
 * permissions, a launch over a running task, splash time clamping and an unknown game activity.
 * setUp clears the static AppLog recorder and the log buffer and takes the framework's config
 * Bundle, which some tests change before calling launch(). After launch(), answerPermissions()
 * plays the permission dialog and lets the posted delays run, and openedGame() and events() read
 * back what the activity started and logged.
 */
package com.dh.platform.channel.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.bytedance.applog.AppLog;
import com.dh.framework.DHFramework;
import com.dh.log.DHLogger;
import com.qy.zfpkzkb.quick.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Bundle config;

    @Before
    public void setUp() {
        // Tests put dh_mode, splash_time and gameAcitivityName here before launch() to pick the
        // path the activity takes.
        config = DHFramework.getInstance().getConf(RuntimeEnvironment.getApplication()).DATA;
        // AppLog keeps static state, so without this reset an init from an earlier test would
        // break the null check in refusedPermissionsFinishAndEndTheProcess.
        AppLog.reset();
        ShadowLog.clear();
    }

    private SplashActivity launch() {
        // setup() runs create through resume, so any permission request is already made when this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Needs a launch that asked for permissions, or request is null and this throws. Every
     * permission gets the same answer, then 10 simulated seconds pass, which covers the 2000 ms
     * splash here and the 8000 ms upper clamp.
     */
    private static void answerPermissions(SplashActivity splash, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Whether the splash opened the game: permission requests are started activities too. */
    private static boolean openedGame(SplashActivity splash) {
        // Each call removes one intent from the started queue, so a second openedGame on the same
        // splash finds nothing it already read.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(GameActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static List<String> events() {
        // Messages under DHLogger.TAG in the order they were logged, so index 0 is the first
        // event.
        return ShadowLog.getLogsForTag(DHLogger.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The splash must stay open until the dialog is answered, and the events must run from LAUNCH
     * through SPLASH_START to SPLASH_FINISH last.
     */
    @Test
    public void firstLaunchAsksPermissionsThenInitsPluginsAndOpensTheGame() {
        SplashActivity splash = launch();
        assertFalse(splash.isFinishing());

        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);

        assertTrue(openedGame(splash));
        assertTrue(splash.isFinishing());
        assertEquals(2000, splash.splash_time);
        List<String> events = events();
        assertTrue(events.get(0).startsWith("000000::SDK_CLIENT_LAUNCH"));
        assertTrue(events.get(1).startsWith("000000::SDK_CLIENT_SPLASH_START"));
        assertTrue(events.get(events.size() - 1).startsWith("000000::SDK_CLIENT_SPLASH_FINISH"));
        assertEquals("12-3", AppLog.getInitConfig().getChannel());
    }

    /**
     * A refusal must kill the process and open no game, and AppLog must never have been
     * initialised.
     */
    @Test
    public void refusedPermissionsFinishAndEndTheProcess() {
        SplashActivity splash = launch();

        answerPermissions(splash, PackageManager.PERMISSION_DENIED);

        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(openedGame(splash));
        assertNull(AppLog.getInitConfig());
    }

    /**
     * A launch that is not the task root must finish during setup, without a permission request or
     * any logged event.
     */
    @Test
    public void secondLaunchOnTopOfARunningTaskFinishesAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set on the unstarted activity, because the check happens inside setup().
        shadowOf(controller.get()).setIsTaskRoot(false);

        SplashActivity splash = controller.setup().get();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(events().isEmpty());
    }

    @Test
    public void splashTimeIsClampedWhenNoPermissionIsAsked() {
        config.putInt("dh_mode", 0);
        // Each pair is {configured, expected}: 0 rises to 3000, 12000 falls to 8000, and 5000
        // stays, so the expected range is 3000 to 8000 ms.
        int[][] clamps = {{0, 3000}, {12000, 8000}, {5000, 5000}};
        for (int[] clamp : clamps) {
            config.putInt("splash_time", clamp[0]);
            assertEquals(clamp[1], launch().splash_time);
        }
    }

    /**
     * A class name that does not exist must only be logged under DHSDK, and back must not finish
     * the splash.
     */
    @Test
    public void unknownGameActivityOnlyLogsAndBackDoesNothing() {
        config.putInt("dh_mode", 0);
        config.putString("gameAcitivityName", "com.qy.zfpkzkb.quick.NoSuchActivity");

        SplashActivity splash = launch();
        splash.onBackPressed();

        assertFalse(splash.isFinishing());
        assertFalse(openedGame(splash));
        assertTrue(ShadowLog.getLogsForTag("DHSDK").stream().anyMatch(log -> log.msg.equals("gameActivity读取失败")));
    }
}
