package com.bytedance.applog;

/**
 * Stand-in for AppLog's set-up values (see AppLog): the app id, the channel and whether it logs. The
 * other switches change nothing that the stand-in does, so they are not kept.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean logEnable;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public boolean isLogEnable() {
        return logEnable;
    }
}
