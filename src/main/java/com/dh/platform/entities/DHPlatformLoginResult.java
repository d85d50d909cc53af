package com.dh.platform.entities;

/**
 * A login result as the main channel returns it in JSON.
 */
public class DHPlatformLoginResult {
    public String accountid;
}
