/*
 * Holds an open id and a type, with optional profile values name, head, sex and birth, for one
 * request. The two-argument constructor sets only openId and type. It leaves name, head and birth
 * null and sex at 0. The six-argument constructor sets all six, and any field can be changed later
 * through its setter.
 */
package com.welbebex.brazil.net.request;

/**
 * 第三方登录
 */

public class LoginPRequest {
    private String openId;
    private String name;
    private String head;
    private int sex;
    private String birth;
    private String type;

    /**
     * Use this when only the identity is known. The profile fields keep their defaults until a
     * setter fills them.
     */
    public LoginPRequest(String openId,  String type) {
        this.openId = openId;
        this.type = type;
    }

    public LoginPRequest(String openId, String name, String head, int sex, String birth, String type) {
        this.openId = openId;
        this.name = name;
        this.head = head;
        this.sex = sex;
        this.birth = birth;
        this.type = type;
    }

    public String getBirth() {
        return birth;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    /**
     * The openId accessors are spelled getOpen_id and setOpen_id, so a getter-based property name
     * reads open_id.
     */
    public String getOpen_id() {
        return openId;
    }

    public int getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_id(String openId) {
        this.openId = openId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
