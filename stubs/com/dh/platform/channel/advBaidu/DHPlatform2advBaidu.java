package com.dh.platform.channel.advBaidu;

import com.dh.platform.channel.adstandin.AdPluginStandIn;

/**
 * Stand-in for the advBaidu ad plugin (see AdPluginStandIn).
 */
public class DHPlatform2advBaidu extends AdPluginStandIn {
    private static final DHPlatform2advBaidu instance = new DHPlatform2advBaidu();

    private DHPlatform2advBaidu() {
        super("advBaidu");
    }

    public static DHPlatform2advBaidu getInstance() {
        return instance;
    }
}
