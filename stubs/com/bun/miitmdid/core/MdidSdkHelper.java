package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device id service's SDK, which is not served and stands for the phone's own
 * service. A cert is the JSON that the cert server issues; it is accepted only when it names the
 * app's package. The advertising id is derived from this device's Android id and build, so it stays
 * the same on one device and differs between devices.
 */
public class MdidSdkHelper {
    public static final int CODE_OK = 0;
    public static final int CODE_NO_CERT = 1;

    private static String certifiedPackage;

    public static synchronized boolean InitCert(Context context, String cert) {
        try {
            String packageName = new JSONObject(cert).getString("packageName");
            certifiedPackage = packageName.equals(context.getPackageName()) ? packageName : null;
        } catch (JSONException e) {
            certifiedPackage = null;
        }
        return certifiedPackage != null;
    }

    /** Answers listener before it returns: with the id, or with null and CODE_NO_CERT. */
    public static synchronized int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                                           boolean isGetAAID, IIdentifierListener listener) {
        if (!context.getPackageName().equals(certifiedPackage)) {
            listener.onSupport(null);
            return CODE_NO_CERT;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + Build.FINGERPRINT;
        final String oaid = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
        listener.onSupport(() -> oaid);
        return CODE_OK;
    }
}
