/*
 * Holds one member record: string identity and profile fields, three nullable Double amounts, a
 * nullable Integer order type, an order number and three father fields. Parcelable support lets
 * Android pass a record between components. writeToParcel writes the fields in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order, so the two must always be edited together. Each nullable number is preceded by a one-byte
 * flag: 0 for null, or 1 with the value following. getOrderType turns a missing order type into 0.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the Parcel constructor is declared, so outside a subclass every instance comes from
 * CREATOR.createFromParcel.
 */
public class CircleMember implements Parcelable {
    private String id;
    private String name;
    private String relat;
    private String head;
    private String uid;
    private Double balance;
    private Double used;
    private Double ramain;
    private Integer orderType;
    private String orderNo;
    private String fatherId;
    private String fatherHead;
    private String fatherName;

    /**
     * Reads fields in the same order writeToParcel wrote them; inserting, removing or reordering a
     * read on one side only shifts every later read and yields wrong values.
     */
    protected CircleMember(Parcel in) {
        id = in.readString();
        name = in.readString();
        relat = in.readString();
        head = in.readString();
        uid = in.readString();
         // A flag byte of 0 means balance was null and no double follows; otherwise a double is
         // read. For balance 12.5 the parcel holds byte 1 then 12.5; for null it holds only byte
         // 0, so the next read starts at the used flag.
         if ( in.readByte() == 0) {
            balance = null;
        }else {
             balance = in.readDouble();
        }
        if ( in.readByte() == 0) {
            used = null;
        }else {
            used = in.readDouble();
        }
        if (in.readByte() == 0) {
            ramain = null;
        }else {
            ramain = in.readDouble();
        }
        // orderType uses the same flag scheme but carries an int, read with readInt to match
        // writeInt.
        if ( in.readByte() == 0) {
            orderType = null;
        }else{
            orderType = in.readInt();
        }
        // The remaining strings need no flag, because the Parcel string methods carry null
        // themselves.
        orderNo = in.readString();
        fatherId = in.readString();
        fatherHead = in.readString();
        fatherName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a member and newArray to allocate an array whose
     * slots all start null.
     */
    public static final Creator<CircleMember> CREATOR = new Creator<CircleMember>() {
        @Override
        public CircleMember createFromParcel(Parcel in) {
            return new CircleMember(in);
        }

        @Override
        public CircleMember[] newArray(int size) {
            return new CircleMember[size];
        }
    };

    public Double getBalance() {
        return balance;
    }

    public String getFatherHead() {
        return fatherHead;
    }

    public String getFatherId() {
        return fatherId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 when orderType is null, so callers can unbox safely; toString and writeToParcel
     * still use the raw field, so setOrderType(null) round-trips as null.
     */
    public Integer getOrderType() {
        return orderType == null ? 0: orderType;
    }

    public Double getRamain() {
        return ramain;
    }

    public String getRelat() {
        return relat;
    }

    public String getUid() {
        return uid;
    }

    public Double getUsed() {
        return used;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setFatherHead(String fatherHead) {
        this.fatherHead = fatherHead;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setRamain(Double ramain) {
        this.ramain = ramain;
    }

    public void setRelat(String relat) {
        this.relat = relat;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsed(Double used) {
        this.used = used;
    }

    /**
     * Prints raw fields, so a null orderType shows as null even though getOrderType reports 0.
     */
    @Override
    public String toString() {
        return "CircleMember{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", relat='" + relat + '\'' +
                ", head='" + head + '\'' +
                ", uid='" + uid + '\'' +
                ", balance=" + balance +
                ", used=" + used +
                ", ramain=" + ramain +
                ", orderType=" + orderType +
                ", orderNo='" + orderNo + '\'' +
                ", fatherId='" + fatherId + '\'' +
                ", fatherHead='" + fatherHead + '\'' +
                ", fatherName='" + fatherName + '\'' +
                '}';
    }

    /**
     * 0 declares that the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(relat);
        dest.writeString(head);
        dest.writeString(uid);
        // Each nullable number gets flag 1 followed by its value, or flag 0 alone for null,
        // matching the checks in the constructor.
        if (balance == null) {
            dest.writeByte((byte) (0));
        }else {
            dest.writeByte((byte) (1));
            dest.writeDouble(balance);
        }
        if (used == null) {
            dest.writeByte((byte) (0));
        }else {
            dest.writeByte((byte) (1));
            dest.writeDouble(used);
        }
        if (ramain == null) {
            dest.writeByte((byte) (0));
        }else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ramain);
        }
        if (orderType == null) {
            dest.writeByte((byte) (0));
        }else {
            dest.writeByte((byte) (1));
            dest.writeInt(orderType);
        }
        dest.writeString(orderNo);
        dest.writeString(fatherId);
        dest.writeString(fatherHead);
        dest.writeString(fatherName);
    }
}
