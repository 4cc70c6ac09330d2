/*
 * Banner item built on SimpleBannerInfo, carrying an info id, a target URL, an image URL, type,
 * priority and title. getXBannerUrl supplies infoImgUrl as the image to show. It has the same
 * fields as BoxInfo but is not Parcelable.
 */
package com.welbebex.brazil.entity;

import com.qs.market.banner.entity.SimpleBannerInfo;

public class BoxBanner extends SimpleBannerInfo {
    private String infoId;
    private String infoUrl;
    private String infoImgUrl;
    /**
     * type and priority are ints that stay 0 until set, and nothing in this class sorts or filters
     * by them.
     */
    private int type;
    private int priority;
    private String title;

    public String getInfoId() {
        return infoId;
    }

    public String getInfoImgUrl() {
        return infoImgUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoImgUrl(String infoImgUrl) {
        this.infoImgUrl = infoImgUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BoxBanner{" +
                "infoId='" + infoId + '\'' +
                ", infoUrl='" + infoUrl + '\'' +
                ", infoImgUrl='" + infoImgUrl + '\'' +
                ", type=" + type +
                ", priority=" + priority +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * The shown image comes from infoImgUrl, not infoUrl; infoUrl is only stored and returned.
     */
    @Override
    public String getXBannerUrl() {
        return this.getInfoImgUrl();
    }
}
