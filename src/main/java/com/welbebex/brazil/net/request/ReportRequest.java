/*
 * Mutable holder for a report: order number, sno, type code, desc, email, position, rowNumber and
 * imgs, all set through setters. Every field is a String or Integer explicitly initialised to
 * null. An unset field therefore stays null rather than defaulting to 0.
 */
package com.welbebex.brazil.net.request;

/**
 * 投诉
 */

public class ReportRequest {
    private String orderno = null;
    private String sno = null;
    private Integer type = null;
    private String desc = null;
    private String email = null;
    /**
     * position and rowNumber are Integer. Reading either into an int before it is set throws
     * NullPointerException on unboxing.
     */
    private Integer position = null;
    private Integer rowNumber = null;
    /**
     * imgs is a single String. Several images must be packed into it by the caller, since nothing
     * here splits or joins values.
     */
    private String imgs = null;

    public String getDesc() {
        return desc;
    }

    public String getEmail() {
        return email;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOrderno() {
        return orderno;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public String getSno() {
        return sno;
    }

    public Integer getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * For example, a report with only type 2 and desc "x" prints orderno='null', sno='null',
     * type=2, desc='x', and email, position, rowNumber and imgs as null.
     */
    @Override
    public String toString() {
        return "ReportRequest{" +
                "orderno='" + orderno + '\'' +
                ", sno='" + sno + '\'' +
                ", type=" + type +
                ", desc='" + desc + '\'' +
                ", email='" + email + '\'' +
                ", position=" + position +
                ", rowNumber=" + rowNumber +
                ", imgs='" + imgs + '\'' +
                '}';
    }
}
