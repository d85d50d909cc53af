package com.dh.platform.utils;

import com.dh.platform.IDHPlatformUnion;

/**
 * Finds a channel by name: com.dh.platform.channel.NAME.DHPlatform2NAME, through its getInstance().
 */
public class ChannelUnionLoader {

    /** Returns null when no such channel is packed. */
    public static IDHPlatformUnion load(String name) {
        try {
            Class<?> channel = Class.forName("com.dh.platform.channel." + name + ".DHPlatform2" + name);
            return (IDHPlatformUnion) channel.getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
