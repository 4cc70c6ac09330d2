/*
 * Holds one order with only getters, setters and a toString for logging. It carries an id and
 * order number, a nullable creation time and cost, int used, status and rmStatus values, a charge
 * way, sno and cabno strings, and the rent and return addresses.
 */
package com.welbebex.brazil.entity;

public class OrderDetails {
    private String id;
    private String orderno;
    private Long create_time;
    /**
     * used, status and rmStatus are primitives, so unset values read as 0 and cannot be told apart
     * from a real 0.
     */
    private int used;
    private Double cost;
    private int status;
    private int rmStatus;
    /**
     * charge_way is held as a String here, with no parsing or checking.
     */
    private String charge_way;
    private String sno;
    private String cabno;
    private String rentAddress; //租借柜机地址
    private String returnAddress;//归还柜机地址

    public String getCabno() {
        return cabno;
    }

    public String getCharge_way() {
        return charge_way;
    }

    public Double getCost() {
        return cost;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getRentAddress() {
        return rentAddress;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public int getRmStatus() {
        return rmStatus;
    }

    public String getSno() {
        return sno;
    }

    public int getStatus() {
        return status;
    }

    public int getUsed() {
        return used;
    }

    public void setCabno(String cabno) {
        this.cabno = cabno;
    }

    public void setCharge_way(String charge_way) {
        this.charge_way = charge_way;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setRentAddress(String rentAddress) {
        this.rentAddress = rentAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setRmStatus(int rmStatus) {
        this.rmStatus = rmStatus;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    /**
     * The text opens with OrderInfo rather than OrderDetails, so log lines for this type carry
     * that prefix.
     */
    @Override
    public String toString() {
        return "OrderInfo{" + "id='" + id + '\'' + ", orderno='" + orderno + '\'' + ", create_time=" + create_time + ", used=" + used + ", cost=" + cost + ", status=" + status + ", rmStatus=" + rmStatus + ", charge_way='" + charge_way + '\'' + ", sno='" + sno + '\'' + ", cabno='" + cabno + '\'' + ", rentAddress='" + rentAddress + '\'' + ", returnAddress='" + returnAddress + '\'' + '}';
    }
}
