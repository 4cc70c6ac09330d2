/*
 * Carries one coupon's image references, id, description, nullable amount and expiry, and int type
 * and status. It is Parcelable so Android can pass it between components. writeToParcel writes the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them in that same order, so both must be edited together. The nullable promoMoney and
 * promoExpDate each get a flag byte ahead of their value.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe：神券信息
 */

public class CouponInfo implements Parcelable {

    private String promoLogoImg;
    private String background;
    private String promoQRImg;
    private String promoId;
    private String promoDesc; //优惠卷描述
    private Double promoMoney; //优惠金额
    private Long promoExpDate;
    /**
     * promoType and promoStatue are primitives, so they default to 0 and are parcelled without a
     * null flag.
     */
    private int promoType; //优惠类型
    private int promoStatue;//优惠券状态

    protected CouponInfo(Parcel in) {
        promoLogoImg = in.readString();
        background = in.readString();
        promoQRImg = in.readString();
        promoId = in.readString();
        promoDesc = in.readString();
        // A flag byte of 0 means promoMoney was null and no double follows; otherwise a double is
        // read. For an amount of 5.0 the parcel holds byte 1 then 5.0.
        if (in.readByte() == 0) {
             promoMoney = null;
        }else {
            promoMoney = in.readDouble();
        }
        // promoExpDate is a Long, so its value is read with readLong to match writeLong; any other
        // read here would misread the value and shift the later fields.
        if ( in.readByte() == 0) {
            promoExpDate = null;
        }else{
            promoExpDate = in.readLong();
        }
        // The two ints come last, in the same order writeToParcel puts them.
        promoType = in.readInt();
        promoStatue = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a coupon and newArray to allocate an array of null
     * slots.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public String getPromoDesc() {
        return promoDesc;
    }

    public Long getPromoExpDate() {
        return promoExpDate;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromoLogoImg() {
        return promoLogoImg;
    }

    public Double getPromoMoney() {
        return promoMoney;
    }

    public String getPromoQRImg() {
        return promoQRImg;
    }

    public int getPromoStatue() {
        return promoStatue;
    }

    public int getPromoType() {
        return promoType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setPromoDesc(String promoDesc) {
        this.promoDesc = promoDesc;
    }

    public void setPromoExpDate(Long promoExpDate) {
        this.promoExpDate = promoExpDate;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public void setPromoLogoImg(String promoLogoImg) {
        this.promoLogoImg = promoLogoImg;
    }

    public void setPromoMoney(Double promoMoney) {
        this.promoMoney = promoMoney;
    }

    public void setPromoQRImg(String promoQRImg) {
        this.promoQRImg = promoQRImg;
    }

    public void setPromoStatue(int promoStatue) {
        this.promoStatue = promoStatue;
    }

    public void setPromoType(int promoType) {
        this.promoType = promoType;
    }

    @Override
    public String toString() {
        return "CouponInfo{" +
                "promoLogoImg='" + promoLogoImg + '\'' +
                ", background='" + background + '\'' +
                ", promoQRImg='" + promoQRImg + '\'' +
                ", promoId='" + promoId + '\'' +
                ", promoDesc='" + promoDesc + '\'' +
                ", promoMoney=" + promoMoney +
                ", promoExpDate=" + promoExpDate +
                ", promoType=" + promoType +
                ", promoStatue=" + promoStatue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
     dest.writeString(promoLogoImg);
     dest.writeString(background);
     dest.writeString(promoQRImg);
     dest.writeString(promoId);
     dest.writeString(promoDesc);
     // Writes flag 1 and the value, or flag 0 alone for null, mirroring the constructor's checks.
     if (promoMoney == null) {
         dest.writeByte((byte) (0));
     }else {
         dest.writeByte((byte) (1));
         dest.writeDouble(promoMoney);
     }
     if (promoExpDate == null) {
         dest.writeByte((byte)(0));
     }else {
         dest.writeByte((byte) (1));
         dest.writeLong(promoExpDate);
     }
     // Written unflagged, because primitives cannot be null.
     dest.writeInt(promoType);
     dest.writeInt(promoStatue);
    }
}
