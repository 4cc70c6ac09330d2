/*
 * Carries one user's record, made of string fields and boxed Integer, Long and Double values, and
 * converts it to and from an Android Parcel. The Parcel constructor and writeToParcel walk the
 * fields in one fixed order, because the Parcel keeps no field names. Every boxed number is
 * preceded by a one-byte presence marker so that null survives the trip, while strings are written
 * directly with writeString. Only getCount_card, getDeposit, getMoney and getVipType turn null
 * into 0; every other getter returns null when its field is unset.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {

    private String token;
    private Integer type;//开放平台的类型
    private String uid;
    private Integer code;
    private String phone;
    private String head;
    private String name;
    private String email;
    private String birthday;
    private Integer sex;
    private Integer google;
    private Integer facebook;
    private Integer fatherId;//邀请人ID
    private Integer vipType;//1 vip
    private Long vips;//vip到期时间
    private Double money;//可用余额
    private Double deposit;//用户押金
    private Integer count_card;
    private Integer newUser;//是否为新用户 0 否 1 是
    private String cpf;//CPF税号

    /**
     * Must read in exactly the order writeToParcel writes: token, type, uid, code, the five
     * profile strings, then the boxed numbers, and cpf last. A mismatch in order or width
     * misplaces every later field.
     */
    protected UserInfo(Parcel in) {
        token = in.readString();
        // Marker byte 0 means null with no payload; otherwise an int follows. A null type
        // therefore consumes one byte, and the next read is the uid string.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        uid = in.readString();
        if (in.readByte() == 0) {
            code = null;
        } else {
            code = in.readInt();
        }
        phone = in.readString();
        head = in.readString();
        name = in.readString();
        email = in.readString();
        birthday = in.readString();
        if (in.readByte() == 0) {
            sex = null;
        } else {
            sex = in.readInt();
        }
        if (in.readByte() == 0) {
            google = null;
        } else {
            google = in.readInt();
        }
        if (in.readByte() == 0) {
            facebook = null;
        } else {
            facebook = in.readInt();
        }
        if (in.readByte() == 0) {
            fatherId = null;
        } else {
            fatherId = in.readInt();
        }
        if (in.readByte() == 0) {
            vipType = null;
        } else {
            vipType = in.readInt();
        }
        // This marker guards a long, not an int, so the read width must match the writeLong used
        // for vips when writing.
        if (in.readByte() == 0) {
            vips = null;
        } else {
            vips = in.readLong();
        }
        // The two amounts use readDouble after their markers; swapping either to readInt would
        // misalign all remaining fields.
        if (in.readByte() == 0) {
            money = null;
        } else {
            money = in.readDouble();
        }
        if (in.readByte() == 0) {
            deposit = null;
        } else {
            deposit = in.readDouble();
        }
        if (in.readByte() == 0) {
            count_card = null;
        } else {
            count_card = in.readInt();
        }
        if (in.readByte() == 0) {
            newUser = null;
        } else {
            newUser = in.readInt();
        }
        // Read last, to match the final writeString.
        cpf = in.readString();
    }


    /**
     * Android looks this field up by name when unparcelling; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getBirthday() {
        return birthday;
    }

    /**
     * May return null when unset, unlike the four getters here that default to 0.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * A null count reads as 0, so callers never receive null from this getter.
     */
    public Integer getCount_card() {
        return count_card == null ? 0 : count_card;
    }

    public String getCpf() {
        return cpf;
    }

    /**
     * A null deposit or balance is reported as 0.0 rather than null.
     */
    public Double getDeposit() {
        return deposit == null ? 0d : deposit;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFacebook() {
        return facebook;
    }

    public Integer getFatherId() {
        return fatherId;
    }

    public Integer getGoogle() {
        return google;
    }

    public String getHead() {
        return head;
    }

    public Double getMoney() {
        return money == null ? 0d : money;
    }

    public String getName() {
        return name;
    }

    /**
     * No default: unboxing the result directly, for example comparing it with an int, throws
     * NullPointerException when the field is unset.
     */
    public Integer getNewUser() {
        return newUser;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * An unset vipType reads as 0, so a user with no value set is treated the same as one whose
     * value is 0.
     */
    public Integer getVipType() {
        return vipType == null ? 0 : vipType;
    }

    /**
     * Returns the stored Long as is; unboxing it when unset throws NullPointerException.
     */
    public Long getVips() {
        return vips;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCount_card(Integer count_card) {
        this.count_card = count_card;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(Integer facebook) {
        this.facebook = facebook;
    }

    public void setFatherId(Integer fatherId) {
        this.fatherId = fatherId;
    }

    public void setGoogle(Integer google) {
        this.google = google;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUser(Integer newUser) {
        this.newUser = newUser;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }

    public void setVips(Long vips) {
        this.vips = vips;
    }

    @Override
    public String toString() {
        // Prints raw field values, so unset numbers appear as null even where their getters return
        // 0.
        return "UserInfo{" +
                "token='" + token + '\'' +
                ", type=" + type +
                ", uid='" + uid + '\'' +
                ", code=" + code +
                ", phone='" + phone + '\'' +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", google=" + google +
                ", facebook=" + facebook +
                ", fatherId=" + fatherId +
                ", vipType=" + vipType +
                ", vips=" + vips +
                ", money=" + money +
                ", deposit=" + deposit +
                ", count_card=" + count_card +
                ", newUser=" + newUser +
                ", cpf=" + cpf +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are contained in the flattened data.
        return 0;
    }

    /**
     * The flags argument is ignored; the layout written here is the one the Parcel constructor
     * expects, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        // Writes byte 0 alone for null, or byte 1 then the int; a type of 3 becomes marker 1
        // followed by 3.
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        dest.writeString(this.uid);
        if (this.code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.code);
        }
        dest.writeString(this.phone);
        dest.writeString(this.head);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        if (this.sex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sex);
        }
        if (this.google == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.google);
        }
        if (this.facebook == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.facebook);
        }
        if (this.fatherId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.fatherId);
        }
        if (this.vipType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.vipType);
        }
        // The payload here is a long, so the marker is followed by a writeLong, mirrored by
        // readLong on the reading side.
        if (this.vips == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.vips);
        }
        if (this.money == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.money);
        }
        if (this.deposit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.deposit);
        }
        if (this.count_card == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.count_card);
        }
        if (this.newUser == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.newUser);
        }
        // Written last, after all the markers, to match the constructor's final readString.
        dest.writeString(this.cpf);
    }
}
