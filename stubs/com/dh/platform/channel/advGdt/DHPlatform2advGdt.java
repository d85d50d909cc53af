package com.dh.platform.channel.advGdt;

import com.dh.platform.channel.adstandin.AdPluginStandIn;

/**
 * Stand-in for the advGdt ad plugin (see AdPluginStandIn).
 */
public class DHPlatform2advGdt extends AdPluginStandIn {
    private static final DHPlatform2advGdt instance = new DHPlatform2advGdt();

    private DHPlatform2advGdt() {
        super("advGdt");
    }

    public static DHPlatform2advGdt getInstance() {
        return instance;
    }
}
