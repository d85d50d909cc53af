package com.dh.platform.channel.advert;

import com.dh.framework.app.DHApplication;
import com.dh.logsdk.log.Log;
import com.dh.platform.channel.advBaidu.DHPlatform2advBaidu;

public class Application extends DHApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // Only advBaidu gets application-level init. NoClassDefFoundError is caught so a plugin
        // listed in the config but not packaged does not crash startup.
        String[] mAdverts = AdvertTools.getPlugins(this);
        if (mAdverts != null) {
            for (int i = 0; i < mAdverts.length; i++) {
                Log.e("init : " + mAdverts[i]);
                try {
                    if (mAdverts[i].equals("advBaidu")) {
                        DHPlatform2advBaidu.getInstance().initApplication(this);
                    }
                } catch (NoClassDefFoundError e) {
                    Log.e("NoClassDefFoundError");
                }
            }
        }
    }
}
