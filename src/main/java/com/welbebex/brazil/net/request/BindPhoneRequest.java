/*
 * Holds the values for one request: an open id, profile values (name, head, sex, birth), a type, a
 * pCode, a code and a phone. The single constructor sets all nine at once, and each can then be
 * read or replaced field by field. There is no logic here: each getter returns its field as
 * stored, so a null passed in comes back as null.
 */
package com.welbebex.brazil.net.request;

/**
 * 绑定手机
 */

public class BindPhoneRequest {
    private String openId;
    private String name;
    private String head;
    private int sex;
    private String birth;
    private String type;
    private int pCode;
    private String code;
    private String phone;

    /**
     * This is the only constructor, and it takes all nine values in field order. There is no
     * no-argument constructor, so an instance can't be built empty and filled later.
     */
    public BindPhoneRequest(String openId, String name, String head, int sex, String birth, String type, int pCode, String code, String phone) {
        this.openId = openId;
        this.name = name;
        this.head = head;
        this.sex = sex;
        this.birth = birth;
        this.type = type;
        this.pCode = pCode;
        this.code = code;
        this.phone = phone;
    }

    public String getBirth() {
        return birth;
    }

    public String getCode() {
        return code;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns openId under the name getOpen_id. Any tool that derives property names from getters
     * sees open_id, not openId.
     */
    public String getOpen_id() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public int getpCode() {
        return pCode;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Spelled setpCode and getpCode with a lower-case p, so a getter-based property name reads
     * pCode.
     */
    public void setpCode(int pCode) {
        this.pCode = pCode;
    }
}
