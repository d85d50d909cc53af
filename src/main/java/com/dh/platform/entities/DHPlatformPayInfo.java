package com.dh.platform.entities;

/**
 * One purchase: the product and its price in fen, with the game user info attached at pay time.
 */
public class DHPlatformPayInfo {
    private final String proId;
    private final String proName;
    private final int price;
    private DHPlatformGameUserInfo gameUserInfo;

    public DHPlatformPayInfo(String proId, String proName, int price) {
        this.proId = proId;
        this.proName = proName;
        this.price = price;
    }

    public String getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public int getPrice() {
        return price;
    }

    public DHPlatformGameUserInfo getGameUserInfo() {
        return gameUserInfo;
    }

    public void setGameUserInfo(DHPlatformGameUserInfo gameUserInfo) {
        this.gameUserInfo = gameUserInfo;
    }
}
