/*
 * Shows a splash image, fades it in for a configured time and then opens the game activity whose
 * class name comes from the DH config. onCreate finishes duplicate launches; otherwise initSplash
 * reads the config, sets up the window and image, and clamps the duration. On the permission path
 * it calls hasBasicPermission first, and otherwise it goes straight to appendAnimation.
 * appendAnimation reports launch events, initialises the advert plugins from initOtherSDK and
 * starts the fade. The end of the fade calls startGameActivity.
 */
package com.dh.platform.channel.advert;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.manager.CacheManager;
import com.dh.framework.utils.DHResourceUtils;
import com.dh.logsdk.log.Log;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.channel.advGdt.DHPlatform2advGdt;
import com.dh.platform.utils.ChannelUnionLoader;
import com.dh.platform.widget.splash.BaseSpashActivity;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseSpashActivity {
    /**
     * Plugin names returned by AdvertTools.getPlugins. The field is static, so it outlives this
     * activity instance, and each initOtherSDK call overwrites it.
     */
    private static String[] mAdverts = null;

    /**
     * Game activity class resolved from the config key gameAcitivityName. It stays null if
     * Class.forName fails, and then startGameActivity starts nothing and does not finish this
     * activity.
     */
    private Class<?> mainClass = null;
    /**
     * Fade duration in milliseconds. initSplash declares a local of the same name, so the clamped
     * value has to be written through this.splash_time.
     */
    int splash_time = 3000;
    boolean hasScaleEffect = false;
    private ImageView image = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView in initSplash, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        boolean restart = getIntent().getBooleanExtra("restartApp", false);
        // Finishes a second launch that lands in an existing task, unless the caller passed
        // restartApp=true to force a fresh splash.
        if (!isTaskRoot() && !restart) {
            Log.d("防止重复启动多个闪屏页面");
            finish();
        } else {
            initSplash();
        }
    }

    private void initSplash() {
        DHFramework.DHConfig config = DHFramework.getInstance().getConf(this);
        String gameAcitivityName = config.DATA.getString("gameAcitivityName");
        try {
            // A failure is only logged, leaving mainClass null.
            mainClass = Class.forName(gameAcitivityName);
        } catch (Exception e) {
            new DHException(e).log();
        }

        setContentView(DHResourceUtils.getLayout("splash_layout", this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上 设置透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上透明状态栏和导航栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        // This lookup only works after setContentView has inflated splash_layout.
        image = findViewById(DHResourceUtils.getId("iv_splash", this));

        image.setBackgroundResource(DHResourceUtils.getDrawable("plugin_splash", this));

        hasScaleEffect = config.DATA.getBoolean("dh_splash_scale_effect", false);
        final int splash_time = config.DATA.getInt("splash_time", 0);
        boolean close_permission_check = config.DATA.getBoolean("close_permission_check", false);
        Log.d("splash_time:" + splash_time);

        int dh_mode = config.DATA.getInt("dh_mode");
        Log.d("isFristInstall:" + isFristInstall(mActivity));
        Log.d("dh_mode:" + dh_mode);

        // Clamps the configured time: 0 or a missing key gives 3000, 12000 gives 8000, and 5000
        // stays 5000.
        if (splash_time == 0) {
            this.splash_time = 3000;
        } else if (splash_time >= 8000) {
            this.splash_time = 8000;
        } else {
            this.splash_time = splash_time;
        }

        // The permission path runs only on first install with dh_mode 1 and the check not
        // disabled.
        if (isFristInstall(mActivity) && dh_mode == 1 && !close_permission_check) {
            // On success the normal flow continues. On failure the activity finishes and the
            // process is killed, so the game never starts.
            this.hasBasicPermission(new BaseSpashActivity.PermissionsListener() {

                @Override
                public void onSuccess() {
                    appendAnimation();
                }

                @Override
                public void onFail() {
                    SplashActivity.this.finish();
                    SplashActivity.this.killProcess();
                }

            });

        } else {
            Log.d("show game activity");
            appendAnimation();
        }
    }

    /**
     * Sets the advert_request_permission cache flag, then loads and initialises each advert plugin
     * listed for this app. All plugins share one callback that only logs a timestamp.
     */
    private void initOtherSDK() {

        Log.d("initOtherSDK ");
        // 广点通申请权限
        CacheManager.put("advert_request_permission", "true");

        IDHSDKCallback dhsdkCallback = new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int requestCode, int resultCode, String data) {
                Log.i("init : " + System.currentTimeMillis());
            }
        };

        mAdverts = AdvertTools.getPlugins(mActivity);
        if (mAdverts != null) {
            IDHPlatformUnion union;
            for (int i = 0; i < mAdverts.length; i++) {
                union = ChannelUnionLoader.load(mAdverts[i]);
                // A null from ChannelUnionLoader makes that name be skipped.
                if (union != null) {
                    union.init(mActivity, dhsdkCallback);
                    if (mAdverts[i].equals("advGdt")) {
                        // The NoClassDefFoundError is caught so that a build without the advGdt
                        // classes still continues through the loop.
                        try {
                            DHPlatform2advGdt.getInstance().initApplication(mActivity.getApplication());
                        } catch (NoClassDefFoundError e) {
                            Log.e("NoClassDefFoundError");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports launch and splash start before the SDKs are initialised and the fade begins. This
     * order holds whether appendAnimation is called after the permission check or directly.
     */
    private void appendAnimation() {
        uploadLaunchAndSplashStart();

        initOtherSDK();

        AlphaAnimation ani = new AlphaAnimation(0f, 1f);
        // With a repeat count of 0 the fade runs once from 0 to 1, so the reverse mode never takes
        // effect.
        ani.setRepeatMode(Animation.REVERSE);  //重复反转
        ani.setRepeatCount(0);
        ani.setDuration(splash_time);

        Log.d("显示闪屏,闪屏时间 " + splash_time + " 毫秒");

        image.setAnimation(ani);
        ani.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("onAnimationEnd");
                // The end of the fade is the only trigger for leaving the splash, so the splash
                // lasts as long as splash_time.
                startGameActivity();
            }
        });

        image.startAnimation(ani);
    }

    private void startGameActivity() {
        if (mainClass != null) {
            uploadSplashFinish();
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            // Passing 0 for both animations suppresses the default activity transition, so the
            // game appears directly over the splash.
            overridePendingTransition(0, 0);
            finish();
        } else {
            Log.d("gameActivity读取失败");
        }
    }

    /**
     * Left empty so the back key cannot close the splash before the game activity starts.
     */
    @Override
    public void onBackPressed() {
    }
}
