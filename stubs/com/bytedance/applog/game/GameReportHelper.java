/*
 * Unlike the real helper, which hands each game event to AppLog to be reported, this stub only
 * adds a text line through AppLog.record.
 */
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

/**
 * Stand-in for AppLog's game events (see AppLog): each event is kept by AppLog with its values.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        AppLog.record("register method=" + method + " success=" + success);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.record("create_gamerole role=" + roleId);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.record("login method=" + method + " success=" + success);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.record("update_level level=" + level);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        AppLog.record("purchase type=" + type + " name=" + name + " id=" + id + " num=" + num
                + " channel=" + channel + " currency=" + currency + " success=" + success + " amount=" + amount);
    }
}
