package com.dh.platform.widget.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dh.log.DHLogger;
import com.dh.log.base.util.DHLogJson;

import java.util.ArrayList;
import java.util.List;

/**
 * What every splash screen shares: the first-install answer, the basic permissions, the launch and
 * splash reports, and ending the process.
 */
public class BaseSpashActivity extends Activity {
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int BASIC_PERMISSIONS_REQUEST = 0x0d51;

    protected Activity mActivity;
    /** Asked once for each launch, so every call in one launch gets the same answer. */
    private Boolean fristInstall;
    private PermissionsListener permissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /** True in the first launch after install; the next launches answer false. */
    public boolean isFristInstall(Context context) {
        if (fristInstall == null) {
            SharedPreferences prefs = context.getSharedPreferences("dh_splash", Context.MODE_PRIVATE);
            fristInstall = !prefs.getBoolean("installed", false);
            prefs.edit().putBoolean("installed", true).apply();
        }
        return fristInstall;
    }

    /** Goes on at once when the basic permissions are granted; else asks for the missing ones. */
    public void hasBasicPermission(PermissionsListener listener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : BASIC_PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess();
            return;
        }
        permissionsListener = listener;
        requestPermissions(missing.toArray(new String[0]), BASIC_PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != BASIC_PERMISSIONS_REQUEST || permissionsListener == null) {
            return;
        }
        PermissionsListener listener = permissionsListener;
        permissionsListener = null;
        // An empty answer means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void uploadLaunchAndSplashStart() {
        DHLogger.d("000000::SDK_CLIENT_LAUNCH", "401", DHLogJson.Json().log("launch").toJson());
        DHLogger.d("000000::SDK_CLIENT_SPLASH_START", "401", DHLogJson.Json().log("splash start").toJson());
    }

    public void uploadSplashFinish() {
        DHLogger.d("000000::SDK_CLIENT_SPLASH_FINISH", "401", DHLogJson.Json().log("splash finish").toJson());
    }

    public interface PermissionsListener {
        void onSuccess();

        void onFail();
    }
}
