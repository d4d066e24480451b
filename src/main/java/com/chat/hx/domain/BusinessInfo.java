/*
 * Pairs an int image id with a text description of a good; the constructor sets both, and setters
 * can replace either.
 */
package com.chat.hx.domain;

public class BusinessInfo {
    private int    imgId;
    private String goodInfo;
    public BusinessInfo(int imgId, String goodInfo) {
        this.imgId = imgId;
        this.goodInfo = goodInfo;
    }
    public String getGoodInfo() {
        return goodInfo;
    }
    public void setGoodInfo(String goodInfo) {
        this.goodInfo = goodInfo;
    }
    public int getImgId() {
        return imgId;
    }
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
