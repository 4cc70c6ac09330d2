/*
 * Holds the details for one location: id, name, image, nullable coordinates, contact,
 * opening-time, website and address strings, a list of image strings and a list of nested Cabinet
 * entries. Everything is plain getters and setters. Each list is stored and returned as the same
 * reference, so changing a returned list changes this object. Each Cabinet entry has an id, a
 * number, and free and used counts, all held as strings.
 */
package com.welbebex.brazil.entity;

import java.util.List;

public class McDetailsInfo {
    private String id;
    private String name;
    private String img;
    /**
     * lng and lat are boxed and stay null until set, so unbox them only after a null check.
     */
    private Double lng;
    private Double lat;
    private String contacts; //联系电话
    private String open_time;//营业时间
    private String website;
    private String address;
    /**
     * Either list stays null until set, so iterate only after a null check.
     */
    private List<String> wallpapers;
    private List<Cabinet> cabinet;

    public String getAddress() {
        return address;
    }

    public List<Cabinet> getCabinet() {
        return cabinet;
    }

    public String getContacts() {
        return contacts;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public List<String> getWallpapers() {
        return wallpapers;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCabinet(List<Cabinet> cabinet) {
        this.cabinet = cabinet;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setWallpapers(List<String> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Lists print through their own toString, which renders each Cabinet with Cabinet.toString.
     */
    @Override
    public String toString() {
        return "McDetailsInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", contacts='" + contacts + '\'' +
                ", open_time='" + open_time + '\'' +
                ", website='" + website + '\'' +
                ", address='" + address + '\'' +
                ", wallpapers=" + wallpapers +
                ", cabinet=" + cabinet +
                '}';
    }

    /**
     * Static nested class, so a Cabinet needs no enclosing McDetailsInfo instance.
     */
    public static class Cabinet{
        private String cid;
        private String sno;
        /**
         * freeCount and usedCount are strings, not numbers; arithmetic on them needs parsing,
         * which fails on null or non-numeric text.
         */
        private String freeCount;
        private String usedCount;

        public String getCid() {
            return cid;
        }

        public String getFreeCount() {
            return freeCount;
        }

        public String getSno() {
            return sno;
        }

        public String getUsedCount() {
            return usedCount;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setFreeCount(String freeCount) {
            this.freeCount = freeCount;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public void setUsedCount(String usedCount) {
            this.usedCount = usedCount;
        }

        @Override
        public String toString() {
            return "Cabinet{" +
                    "cid='" + cid + '\'' +
                    ", sno='" + sno + '\'' +
                    ", freeCount='" + freeCount + '\'' +
                    ", usedCount='" + usedCount + '\'' +
                    '}';
        }
    }
}
