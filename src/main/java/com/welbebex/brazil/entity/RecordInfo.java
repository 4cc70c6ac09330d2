/*
 * Holds one record row: order number, comment, creation time with three time zones, two boxed
 * money amounts, type and charge-way codes, and order and device amounts. All of them sit in
 * mutable fields with plain accessors. No getter applies a default. Boxed fields such as
 * create_time, money and pay_money come back null when unset, while the primitive type, charge_way
 * and amount fields read as 0.
 */
package com.welbebex.brazil.entity;

public class RecordInfo {

    private String id;
    private String order_no;
    private String comment;

    private Long create_time;  //创建时间
    private String time_zone;  //时区
    private String borrow_time_zone;  //借车时区
    private String return_time_zone;  //还车时区

    private Double money;
    private Double pay_money;   //付款金额

    /**
     * Primitives, so unset values read as 0. charge_way is an int here, whereas OrderInfo keeps it
     * as a String, so values do not move between the two without conversion.
     */
    private int type;
    private int charge_way;

    /**
     * Primitive amounts default to 0.0 and cannot be null, unlike money and pay_money.
     */
    private double order_money;
    private double device_money;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Returns null when unset, unlike OrderInfo.getCreate_time, which substitutes 0.
     */
    public Long getCreate_time() {
        return create_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getBorrow_time_zone() {
        return borrow_time_zone;
    }

    public String getReturn_time_zone() {
        return return_time_zone;
    }

    /**
     * money and pay_money are returned as stored, so unboxing a null result throws
     * NullPointerException.
     */
    public Double getMoney() {
        return money;
    }

    public Double getPay_money() {
        return pay_money;
    }

    public int getType() {
        return type;
    }

    public int getCharge_way() {
        return charge_way;
    }

    public String getComment() {
        return comment;
    }

    public double getOrder_money() {
        return order_money;
    }

    public double getDevice_money() {
        return device_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setBorrow_time_zone(String borrow_time_zone) {
        this.borrow_time_zone = borrow_time_zone;
    }

    public void setReturn_time_zone(String return_time_zone) {
        this.return_time_zone = return_time_zone;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setPay_money(Double pay_money) {
        this.pay_money = pay_money;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCharge_way(int charge_way) {
        this.charge_way = charge_way;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public void setDevice_money(double device_money) {
        this.device_money = device_money;
    }

    @Override
    public String toString() {
        // order_money and device_money are printed between quotes though they are doubles, so 12.5
        // appears as '12.5', while money and pay_money print without quotes.
        return "RecordInfo{" +
                "id='" + id + '\'' +
                ", order_no='" + order_no + '\'' +
                ", create_time=" + create_time +
                ", time_zone='" + time_zone + '\'' +
                ", borrow_time_zone='" + borrow_time_zone + '\'' +
                ", return_time_zone='" + return_time_zone + '\'' +
                ", money=" + money +
                ", pay_money=" + pay_money +
                ", type=" + type +
                ", charge_way=" + charge_way +
                ", comment='" + comment + '\'' +
                ", order_money='" + order_money + '\'' +
                ", device_money='" + device_money + '\'' +
                '}';
    }
}
