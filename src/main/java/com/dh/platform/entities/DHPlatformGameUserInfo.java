package com.dh.platform.entities;

/**
 * The game's role, handed to the channels with one of the type constants below.
 */
public class DHPlatformGameUserInfo {
    public static final String CREATE_ROLE = "createRole";
    public static final String LOGIN_GAME = "loginGame";
    public static final String LEVEL_UP = "levelUp";
    public static final String EXIT_GAME = "exitGame";

    private int roleLevel;

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
