/*
 * Describes one merchant: coordinates, image, address, name, id, and nullable Integer counts and
 * flags. ClusterItem adapts it for the Google Maps clustering library, which reads getPosition,
 * getTitle and getSnippet from it. The position is built from the lat and lng fields, the title is
 * the name, and no snippet is supplied. It is also Serializable, with a fixed serialVersionUID.
 */
package com.welbebex.brazil.entity;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * @describe：合作商户信息
 */

public class MerchantInfo implements ClusterItem, Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing the number makes them fail to deserialize.
     */
    private static final long serialVersionUID = -5348701521945093846L;
    /**
     * lat and lng are primitives, so an unset merchant is placed at 0.0, 0.0 rather than failing.
     */
    private double lng;
    private double lat;
    private String img;
    private String address;
    private String name;
    private String id;
    private Integer feelMinute; // 免费时长
    /**
     * These Integer fields are null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Integer freeCount;
    private Integer usedCount;
    private Integer isMallCoupon;

    public String getAddress() {
        return address;
    }

    public Integer getFeelMinute() {
        return feelMinute;
    }

    public Integer getFreeCount() {
        return freeCount;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Integer getIsMallCoupon() {
        return isMallCoupon;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }


    public Integer getUsedCount() {
        return usedCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFeelMinute(Integer feelMinute) {
        this.feelMinute = feelMinute;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsMallCoupon(Integer isMallCoupon) {
        this.isMallCoupon = isMallCoupon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public String toString() {
        return "MerchantInfo{" +
                "lng=" + lng +
                ", lat=" + lat +
                ", img='" + img + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", feelMinute=" + feelMinute +
                ", freeCount=" + freeCount +
                ", usedCount=" + usedCount +
                ", isMallCoupon=" + isMallCoupon +
                '}';
    }

    /**
     * Builds a new LatLng, latitude first, from the current fields on each call, so setLat or
     * setLng changes the position reported next time.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }

    /**
     * Returns name in both branches, so a merchant without a name yields a null title.
     */
    @Override
    public String getTitle() {
        if (name != null) {
            return name;
        } else {
            return null;
        }
    }

    /**
     * Always null, so no snippet text is offered for this item.
     */
    @Override
    public String getSnippet() {
        return null;
    }
}
