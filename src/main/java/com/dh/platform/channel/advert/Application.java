/*
 * At app start, runs application-level setup for each plugin named in the advert config; only
 * "advBaidu" is acted on here.
 */
package com.dh.platform.channel.advert;

import com.dh.framework.app.DHApplication;
import com.dh.logsdk.log.Log;
import com.dh.platform.channel.advBaidu.DHPlatform2advBaidu;

public class Application extends DHApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        String[] adverts = AdvertTools.getPlugins(this);
        if (adverts != null) {
            for (int i = 0; i < adverts.length; i++) {
                Log.e("init : " + adverts[i]);
                try {
                    if (adverts[i].equals("advBaidu")) {
                        DHPlatform2advBaidu.getInstance().initApplication(this);
                    }
                } catch (NoClassDefFoundError e) {
                    Log.e("NoClassDefFoundError");
                }
            }
        }
    }
}
