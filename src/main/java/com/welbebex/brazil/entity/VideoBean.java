/*
 * Plain data holder for an item with an id, a title, a logo, a link and a count. The getters for
 * id and count replace null with zero, and the other getters return exactly what was set.
 */
package com.welbebex.brazil.entity;

public class VideoBean {
    private Long id;
    private String title;
    private String infoLogo;
    private String infoUrl;
   private Integer count;

    public Integer getCount() {
        return count==null?0:count;
    }

    /**
     * The ternary mixes int 0 with Long, so the result is a primitive long that is boxed again: a
     * null id comes back as 0L, never null.
     */
    public Long getId() {
        return id==null?0:id;
    }

    public String getInfoLogo() {
        return infoLogo;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfoLogo(String infoLogo) {
        this.infoLogo = infoLogo;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VideoBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", infoLogo='" + infoLogo + '\'' +
                ", infoUrl='" + infoUrl + '\'' +
                ", count=" + count +
                '}';
    }
}
