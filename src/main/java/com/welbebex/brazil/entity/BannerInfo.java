/*
 * Banner entry built on SimpleBannerInfo: getXBannerUrl supplies imgPath as the image to show.
 * webSite is set by neither constructor and stays null until setWebSite is called.
 */
package com.welbebex.brazil.entity;

import com.qs.market.banner.entity.SimpleBannerInfo;

public class BannerInfo extends SimpleBannerInfo {

    private String id;
    private String imgPath;
    private String imgName;
    private String webSite;

    /**
     * Leaves every field null until the setters fill them.
     */
    public BannerInfo() {
    }

    public BannerInfo(String id, String imgPath, String imgName) {
        this.id = id;
        this.imgPath = imgPath;
        this.imgName = imgName;
    }

    /**
     * The banner image comes from imgPath, so a null imgPath yields a null URL here.
     */
    @Override
    public String getXBannerUrl() {
        return this.getImgPath();
    }

    public String getId() {
        return id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    @Override
    public String toString() {
        return "BannerInfo{" +
                "id='" + id + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", imgName='" + imgName + '\'' +
                ", webSite='" + webSite + '\'' +
                '}';
    }
}
