/*
 * Holds one bank card's fields and lets it move between Android components as a Parcelable. Parcel
 * data carries no field names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR is the static hook the platform uses to rebuild instances. The
 * nullable Integer expire is written behind a one-byte presence flag because a Parcel int cannot
 * hold null.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo implements Parcelable {

    private String id;
    private String bankNo;
    private String bankName;
    private String funding;
    private String bankExpire;
    private String cardId;
    private String customerId;
    private String cardHolder;
    private String email;
    private Integer expire;

    public String getBankExpire() {
        return bankExpire;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * The accessor pair is spelled Cardholder while the field is cardHolder, and toString labels
     * it cardholder.
     */
    public String getCardholder() {
        return cardHolder;
    }


    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns null when no value was set, or when the object was rebuilt from a parcel whose flag
     * byte was 0.
     */
    public Integer getExpire() {
        return expire;
    }

    public String getFunding() {
        return funding;
    }

    public String getId() {
        return id;
    }

    public void setBankExpire(String bankExpire) {
        this.bankExpire = bankExpire;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardholder(String cardholder) {
        this.cardHolder = cardholder;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BankCardInfo{" +
                "id='" + id + '\'' +
                ", bankNo='" + bankNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", funding='" + funding + '\'' +
                ", bankExpire='" + bankExpire + '\'' +
                ", cardId='" + cardId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", cardholder='" + cardHolder + '\'' +
                ", email='" + email + '\'' +
                ", expire='" + expire + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the parcel layout: nine strings, then the expire flag. The constructor
        // reads in exactly this order, so any field added or moved must change in both places
        // together.
        dest.writeString(this.id);
        dest.writeString(this.bankNo);
        dest.writeString(this.bankName);
        dest.writeString(this.funding);
        dest.writeString(this.bankExpire);
        dest.writeString(this.cardId);
        dest.writeString(this.customerId);
        dest.writeString(this.cardHolder);
        dest.writeString(this.email);
        // The presence byte goes first. 0 means null and no int follows; 1 means an int follows.
        // Example: expire 12 writes flag 1 then 12, while null writes only flag 0, and the reader
        // uses the flag to decide whether to call readInt.
        if (expire == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expire);
        }

    }

    /**
     * Rebuilds an instance by reading values in writeToParcel's order; it is reached through
     * CREATOR.
     */
    protected BankCardInfo(Parcel in) {
        this.id = in.readString();
        this.bankNo = in.readString();
        this.bankName = in.readString();
        this.funding = in.readString();
        this.bankExpire = in.readString();
        this.cardId = in.readString();
        this.customerId = in.readString();
        this.cardHolder = in.readString();
        this.email = in.readString();
        // A 0 flag means no int was written, so none is read here and expire stays null.
        if (in.readByte() == 0) {
            this.expire = null;
        } else {
            this.expire = in.readInt();
        }
    }

    /**
     * The platform looks up this public static field to unparcel the type. createFromParcel
     * delegates to the constructor, and newArray makes typed arrays of the requested size.
     */
    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };

}
