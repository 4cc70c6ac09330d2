/*
 * Holds one order's identifiers, times and time zones, money amounts, promo data and rent and
 * return addresses in mutable fields, each with a plain getter and setter. Callers fill it through
 * the setters and read it back through the getters. Nothing is validated, and no field depends on
 * another. Five getters turn a null field into zero: create time, end time, status, promo money
 * and sales tax. The other getters return fields as stored, so a null boxed value unboxed into a
 * primitive throws NullPointerException.
 */
package com.welbebex.brazil.entity;

public class OrderInfo {

    private String id;
    private String orderno;

    private Long create_time;   //订单创建时间
    private String borrow_time_zone;   //借车时区
    private Long end_time;  //订单完成时间
    private String return_time_zone;   //还车时区
    /**
     * Boxed like the other time fields, but getUsed applies no default, so this stays null until
     * set.
     */
    private Long used;  //使用时间

    private Double cost; //实际用车费用
    private String time_zone;   //时区
    private Double pay_money;
    private Integer status; //订单状态

    private String charge_way;    //当前支付方式

    private String promo_Id;    //记录使用优惠券ID
    private Double promo_money; //优惠券对应的面值
    private Double SalesTax;    // 税率
    private String uid;
    private String sno;
    private String cabintno;
    private String rentAddress;     //租车地址
    private String returnAddress;   //还车地址

    /**
     * These three amounts are primitives, so they start at 0.0 and can never be null, unlike the
     * boxed Double fields above.
     */
    private double order_money;
    private double device_money;
    private double trueAmount;

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    /**
     * Returns 0 when no create time was set. The int literal is widened to long, so the result is
     * 0L and never null.
     */
    public Long getCreate_time() {
        return create_time == null ? 0 : create_time;
    }

    public String getBorrow_time_zone() {
        return borrow_time_zone;
    }

    /**
     * Same defaulting as getCreate_time: an unfinished order with no end time reads as 0L.
     */
    public Long getEnd_time() {
        return end_time == null ? 0 : end_time;
    }

    public String getReturn_time_zone() {
        return return_time_zone;
    }

    /**
     * Returns null when unset, so assigning the result to a long throws NullPointerException.
     */
    public Long getUsed() {
        return used;
    }

    /**
     * Unlike getPromo_money, cost and pay_money are returned as stored, null included.
     */
    public Double getCost() {
        return cost;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public Double getPay_money() {
        return pay_money;
    }

    /**
     * A null status reads as 0, so a missing status cannot be told apart from a stored status of
     * 0.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public String getCharge_way() {
        return charge_way;
    }

    public String getPromo_Id() {
        return promo_Id;
    }

    /**
     * Null becomes 0.0, so callers can subtract the promo value directly, e.g. cost 10.0 minus 0.0
     * when no coupon was recorded.
     */
    public Double getPromo_money() {
        return promo_money == null ? 0.0 : promo_money;
    }

    /**
     * A null tax reads as 0.0 because the int 0 is promoted to double in the conditional.
     */
    public Double getSalesTax() {
        return SalesTax == null ? 0 : SalesTax;
    }

    public String getUid() {
        return uid;
    }

    public String getSno() {
        return sno;
    }

    public String getCabintno() {
        return cabintno;
    }

    public String getRentAddress() {
        return rentAddress;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public double getOrder_money() {
        return order_money;
    }

    public double getDevice_money() {
        return device_money;
    }

    public double getTrueAmount() {
        return trueAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setBorrow_time_zone(String borrow_time_zone) {
        this.borrow_time_zone = borrow_time_zone;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setReturn_time_zone(String return_time_zone) {
        this.return_time_zone = return_time_zone;
    }

    public void setUsed(Long used) {
        this.used = used;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setPay_money(Double pay_money) {
        this.pay_money = pay_money;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCharge_way(String charge_way) {
        this.charge_way = charge_way;
    }

    public void setPromo_Id(String promo_Id) {
        this.promo_Id = promo_Id;
    }

    public void setPromo_money(Double promo_money) {
        this.promo_money = promo_money;
    }

    /**
     * The field name starts with a capital S and differs from the parameter, so no this qualifier
     * is needed.
     */
    public void setSalesTax(Double salesTax) {
        SalesTax = salesTax;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setCabintno(String cabintno) {
        this.cabintno = cabintno;
    }

    public void setRentAddress(String rentAddress) {
        this.rentAddress = rentAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public void setDevice_money(double device_money) {
        this.device_money = device_money;
    }

    public void setTrueAmount(double trueAmount) {
        this.trueAmount = trueAmount;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null shows as null even where its getter would give 0.
        // order_money, device_money and trueAmount are not included in the text.
        return "OrderInfo{" +
                "id='" + id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", create_time=" + create_time +
                ", borrow_time_zone='" + borrow_time_zone + '\'' +
                ", end_time=" + end_time +
                ", return_time_zone='" + return_time_zone + '\'' +
                ", used=" + used +
                ", cost=" + cost +
                ", time_zone='" + time_zone + '\'' +
                ", pay_money=" + pay_money +
                ", status=" + status +
                ", charge_way='" + charge_way + '\'' +
                ", promo_Id='" + promo_Id + '\'' +
                ", promo_money=" + promo_money +
                ", SalesTax=" + SalesTax +
                ", uid='" + uid + '\'' +
                ", sno='" + sno + '\'' +
                ", cabintno='" + cabintno + '\'' +
                ", rentAddress='" + rentAddress + '\'' +
                ", returnAddress='" + returnAddress + '\'' +
                '}';
    }
}
