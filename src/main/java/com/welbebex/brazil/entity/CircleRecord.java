/*
 * Plain holder for one record entry with no behaviour beyond getters, setters and a toString for
 * logging. It carries an int id and type, an order number, nullable money and cost amounts, a
 * nullable charge way, a nullable creation time with a separate time zone string, and a comment.
 */
package com.welbebex.brazil.entity;

public class CircleRecord {
    /**
     * id and type are primitives, so unset values read as 0 rather than null; the boxed fields
     * stay null until set and throw if unboxed unchecked.
     */
    private int id;
    private int type;
    private String order_no;
    private Double money;
    private Double cost;
    private Integer charge_way;
    /**
     * create_time has no unit fixed here, and time_zone is kept as a separate string; nothing in
     * this class combines the two.
     */
    private Long create_time;
    private String time_zone;
    private String comment;

    public Integer getCharge_way() {
        return charge_way;
    }

    public String getComment() {
        return comment;
    }

    public Double getCost() {
        return cost;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public Double getMoney() {
        return money;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public int getType() {
        return type;
    }

    public void setCharge_way(Integer charge_way) {
        this.charge_way = charge_way;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CircleRecord{" +
                "id=" + id +
                ", type=" + type +
                ", order_no='" + order_no + '\'' +
                ", money=" + money +
                ", cost=" + cost +
                ", charge_way=" + charge_way +
                ", create_time=" + create_time +
                ", time_zone='" + time_zone + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
