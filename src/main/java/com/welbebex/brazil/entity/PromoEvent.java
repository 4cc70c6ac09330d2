/*
 * Holds one promotion entry with an id, a type, a user id, a title and a description text. The
 * fields are mutable with plain accessors and no defaults, so unset boxed fields read back as
 * null.
 */
package com.welbebex.brazil.entity;

public class PromoEvent {

    private String id;
    private Integer type;
    private Integer user_id;
    private String title;
    private String merchCardDesc;


    public String getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMerchCardDesc() {
        return merchCardDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMerchCardDesc(String merchCardDesc) {
        this.merchCardDesc = merchCardDesc;
    }

    @Override
    public String toString() {
        // user_id is printed between quotes although it is an Integer, so a null shows as 'null'
        // and 42 as '42'.
        return "PromoEvent{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", user_id='" + user_id + '\'' +
                ", title='" + title + '\'' +
                ", merchCardDesc='" + merchCardDesc + '\'' +
                '}';
    }

}
