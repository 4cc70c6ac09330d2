/*
 * Carries an order's current state: identifiers, type, cost and tax, three timestamps, a VIP flag,
 * rate and duration settings, a description and an amount. It implements Android Parcelable so it
 * can travel inside a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order; CREATOR calls that constructor to rebuild the
 * object. Each boxed field is written as a presence byte followed by its value only when present,
 * so nulls survive the round trip, while primitives are written directly. getCost, getSalesTax and
 * getVip_order map null to zero; the other getters return fields as stored.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderState implements Parcelable {
    private String orderno;
    private String cabintno;

    /**
     * Boxed fields here may be null, and the parcel code preserves that null instead of turning it
     * into zero.
     */
    private Integer type;
    private Double cost;
    private Double SalesTax;

    private Long creatime;
    private Long usetime;
    private Long systemDate;

    private Integer vip_order;
    private Integer isTwo;
    /**
     * Primitive fields start at 0 or 0.0 and go into the parcel without a presence byte.
     */
    private int feelMinute;
    private double hourMoney;
    private double dayMoney;
    private int maxRentDuration;
    private String description;
    private double trueAmount;

    public String getOrderno() {
        return orderno;
    }

    public String getCabintno() {
        return cabintno;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns 0.0 for a null cost, because the int literal is promoted to double.
     */
    public Double getCost() {
        return cost == null ? 0 : cost;
    }

    public Double getSalesTax() {
        return SalesTax == null ? 0 : SalesTax;
    }

    /**
     * creatime, usetime and systemDate are returned as stored, so a caller unboxing them must
     * handle null.
     */
    public Long getCreatime() {
        return creatime;
    }

    public Long getUsetime() {
        return usetime;
    }

    /**
     * A null VIP flag reads as 0, hiding whether the value was missing or stored as 0.
     */
    public Integer getVip_order() {
        return vip_order == null ? 0 : vip_order;
    }

    public Long getSystemDate() {
        return systemDate;
    }

    public Integer getIsTwo() {
        return isTwo;
    }

    public int getFeelMinute() {
        return feelMinute;
    }

    public double getHourMoney() {
        return hourMoney;
    }

    public double getDayMoney() {
        return dayMoney;
    }

    public int getMaxRentDuration() {
        return maxRentDuration;
    }

    public String getDescription() {
        return description;
    }

    public void setSalesTax(Double salesTax) {
        SalesTax = salesTax;
    }

    public double getTrueAmount() {
        return trueAmount;
    }

    public void setTrueAmount(double trueAmount) {
        this.trueAmount = trueAmount;
    }

    public void setFeelMinute(int feelMinute) {
        this.feelMinute = feelMinute;
    }

    public void setHourMoney(double hourMoney) {
        this.hourMoney = hourMoney;
    }

    public void setDayMoney(double dayMoney) {
        this.dayMoney = dayMoney;
    }

    public void setMaxRentDuration(int maxRentDuration) {
        this.maxRentDuration = maxRentDuration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsTwo(Integer isTwo) {
        this.isTwo = isTwo;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setCabintno(String cabintno) {
        this.cabintno = cabintno;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCreatime(Long creatime) {
        this.creatime = creatime;
    }

    public void setUsetime(Long usetime) {
        this.usetime = usetime;
    }

    public void setVip_order(Integer vip_order) {
        this.vip_order = vip_order;
    }

    public void setSystemDate(Long systemDate) {
        this.systemDate = systemDate;
    }

    @Override
    public String toString() {
        return "OrderState{" +
                "orderno='" + orderno + '\'' +
                ", cabintno='" + cabintno + '\'' +
                ", type=" + type +
                ", cost=" + cost +
                ", SalesTax=" + SalesTax +
                ", creatime=" + creatime +
                ", usetime=" + usetime +
                ", systemDate=" + systemDate +
                ", vip_order=" + vip_order +
                ", isTwo=" + isTwo +
                ", feelMinute=" + feelMinute +
                ", hourMoney=" + hourMoney +
                ", dayMoney=" + dayMoney +
                ", maxRentDuration=" + maxRentDuration +
                ", description='" + description + '\'' +
                ", trueAmount=" + trueAmount +
                '}';
    }

    /**
     * Reads must match writeToParcel field for field. One missing or extra read shifts every later
     * value onto the wrong bytes.
     */
    protected OrderState(Parcel in) {
        orderno = in.readString();
        cabintno = in.readString();
        // A byte of 0 means the writer saw null and wrote no value. Any other byte means a value
        // follows. Example: type 3 was written as byte 1 then int 3, so this reads 1, then 3.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            cost = null;
        } else {
            cost = in.readDouble();
        }

        // SalesTax sits after cost and before creatime in both methods. A new nullable field must
        // take the same slot in both.
        if (in.readByte() == 0) {
            SalesTax = null;
        } else {
            SalesTax = in.readDouble();
        }

        if (in.readByte() == 0) {
            creatime = null;
        } else {
            creatime = in.readLong();
        }
        if (in.readByte() == 0) {
            usetime = null;
        } else {
            usetime = in.readLong();
        }
        if (in.readByte() == 0) {
            systemDate = null;
        } else {
            systemDate = in.readLong();
        }
        if (in.readByte() == 0) {
            vip_order = null;
        } else {
            vip_order = in.readInt();
        }
        if (in.readByte() == 0) {
            isTwo = null;
        } else {
            isTwo = in.readInt();
        }
        // The primitive tail has no presence bytes and is read straight in the order written.
        feelMinute = in.readInt();
        hourMoney = in.readDouble();
        dayMoney = in.readDouble();
        maxRentDuration = in.readInt();
        description = in.readString();
        trueAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null itself, so the string fields need no presence byte.
        dest.writeString(orderno);
        dest.writeString(cabintno);
        // A null type writes only byte 0. Otherwise it writes byte 1 and then the int, which the
        // constructor checks before reading.
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (cost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(cost);
        }

        if (SalesTax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(SalesTax);
        }

        if (creatime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(creatime);
        }
        if (usetime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(usetime);
        }
        if (systemDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(systemDate);
        }
        if (vip_order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vip_order);
        }
        if (isTwo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isTwo);
        }
        // Written unconditionally in the same order the constructor reads them: feelMinute,
        // hourMoney, dayMoney, maxRentDuration, description, trueAmount.
        dest.writeInt(feelMinute);
        dest.writeDouble(hourMoney);
        dest.writeDouble(dayMoney);
        dest.writeInt(maxRentDuration);
        dest.writeString(description);
        dest.writeDouble(trueAmount);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android reads this static field to rebuild instances. createFromParcel defers to the
     * protected constructor, and newArray returns a typed array of the given size with all slots
     * null.
     */
    public static final Creator<OrderState> CREATOR = new Creator<OrderState>() {
        @Override
        public OrderState createFromParcel(Parcel in) {
            return new OrderState(in);
        }

        @Override
        public OrderState[] newArray(int size) {
            return new OrderState[size];
        }
    };


}
