/*
 * Tests the oaid plugin's start-time run against a local cert server on CERT_PORT, started once
 * per class. setUp waits for the run launched by the app start. restart() clears the stored
 * dev_oaid, the initFinish flag and the log, then calls InitManager.init to run it again.
 * certRequested() sees a fetch only through the "oaid getCert url:" log line, so the log is
 * cleared before each run. The cases cover a fetch that is stored, a stored id that skips the
 * request, three setups that finish with no request, and a 404 from the server.
 */
package com.dh.platform.channel.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.dh.framework.DHFramework;
import com.dh.framework.manager.CacheManager;
import com.dh.framework.manager.InitManager;

import certserver.OaidCertServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2oaidTest {
    /** The port of the manifest's oaidCert address. */
    private static final int CERT_PORT = 38089;
    private static OaidCertServer certServer;

    private Application app;
    private Bundle config;

    @BeforeClass
    public static void startCertServer() throws Exception {
        // Binds the loopback address; if the port is taken, the IOException fails the whole class.
        certServer = OaidCertServer.start(CERT_PORT);
    }

    @AfterClass
    public static void stopCertServer() {
        certServer.stop();
    }

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        config = DHFramework.getInstance().getConf(app).DATA;
        // The app start's own run, which fetches a cert unless an earlier test stored an oaid.
        awaitInitFinish();
    }

    /**
     * Polls at most 400 times, idling the main looper and then sleeping 25 ms, so it waits about
     * 10 s before the assert fails. The real sleep lets time pass for a network reply, which
     * idling alone does not.
     */
    private static void awaitInitFinish() throws InterruptedException {
        for (int i = 0; i < 400 && !DHPlatform2oaid.initFinish; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(DHPlatform2oaid.initFinish);
    }

    /** Runs the start observers again, as at app start, with no oaid stored. */
    private void restart() {
        CacheManager.put("dev_oaid", "");
        // Cleared so that awaitInitFinish waits for this run and not one that already ended.
        DHPlatform2oaid.initFinish = false;
        ShadowLog.clear();
        InitManager.init(app);
    }

    private static boolean certRequested() {
        return ShadowLog.getLogsForTag("DHSDK").stream().anyMatch(log -> log.msg.startsWith("oaid getCert url:"));
    }

    @Test
    public void appStartFetchesTheCertAndStoresTheOaid() throws InterruptedException {
        restart();
        awaitInitFinish();

        String oaid = CacheManager.getString("dev_oaid");
        // Expects a lower-case hex UUID in 8-4-4-4-12 form.
        assertTrue(oaid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertTrue(certRequested());
    }

    /**
     * initFinish is asserted at once, without waiting, so the stored path must end inside
     * InitManager.init.
     */
    @Test
    public void storedOaidSkipsTheRequest() {
        CacheManager.put("dev_oaid", "stored-oaid");
        DHPlatform2oaid.initFinish = false;
        ShadowLog.clear();

        InitManager.init(app);

        assertTrue(DHPlatform2oaid.initFinish);
        assertEquals("stored-oaid", CacheManager.getString("dev_oaid"));
        assertFalse(certRequested());
    }

    @Test
    public void disabledOaidOldAndroidAndNoCertAddressFinishWithoutARequest() {
        // Each case changes one condition and then restores it: use_oaid turned off, then SDK_INT
        // set to O, then oaidCert removed. All three must set initFinish synchronously.
        config.putBoolean("use_oaid", false);
        restart();
        assertTrue(DHPlatform2oaid.initFinish);
        config.putBoolean("use_oaid", true);

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        try {
            restart();
        } finally {
            // SDK_INT is a static field that later tests read, so it is restored in finally even
            // if restart() throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(DHPlatform2oaid.initFinish);

        config.remove("oaidCert");
        restart();
        assertTrue(DHPlatform2oaid.initFinish);

        assertFalse(certRequested());
        assertEquals("", CacheManager.getString("dev_oaid"));
    }

    @Test
    public void refusedRequestFinishesWithoutAnId() throws InterruptedException {
        // The server has a context only for PATH, and HttpServer answers any other path with 404,
        // so this address gives the failure log checked below.
        config.putString("oaidCert", "http://127.0.0.1:" + CERT_PORT + "/oaid/unknown");
        restart();
        awaitInitFinish();

        assertTrue(ShadowLog.getLogsForTag("DHSDK").stream().anyMatch(log -> log.msg.startsWith("get oaid fail:404,")));
        assertEquals("", CacheManager.getString("dev_oaid"));
    }
}
