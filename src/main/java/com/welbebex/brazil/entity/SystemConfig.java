/*
 * Holds a set of configuration values (text fields, money amounts, two primitive counters and
 * three order-type strings) and converts them to and from an Android Parcel so the object can be
 * passed between components. The Parcel constructor and writeToParcel must visit the fields in the
 * same order with the same types, because a Parcel stores values only by position. Nullable
 * numbers carry a one-byte presence marker ahead of their value. Getters for the price, deposit,
 * invite amount and maximum count turn null into zero, while toString shows the raw stored values.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemConfig implements Parcelable {

    private String app_info_url;
    private String project;
    private String company;
    private String logo;
    private String company_email;
    private String website;
    private String contact;
    private String copyright;
    private String time_zone;
    /**
     * Primitive int, so it defaults to 0 when never set and is written to the Parcel with no
     * presence byte, unlike the boxed fields below.
     */
    private int effective_duration;
    private String app_popup;
    /**
     * Boxed so the value can be absent; in the Parcel each of these is preceded by a marker byte,
     * so null survives a round trip instead of becoming 0.
     */
    private Double price_per_device;
    private Double deposit;
    private Double invite_money;
    private int circle_is_open;
    private Integer max_circle_number;
    private String pay_order_type;
    private String pay_report_order_type;
    private String pay_charge_order_type;


    /**
     * Reads values in exactly the order writeToParcel wrote them. A read added, removed or
     * reordered here without the matching change there shifts every later value onto the wrong
     * field, or reads past the data.
     */
    protected SystemConfig(Parcel in) {
        app_info_url = in.readString();
        project = in.readString();
        company = in.readString();
        logo = in.readString();
        company_email = in.readString();
        website = in.readString();
        contact = in.readString();
        copyright = in.readString();
        time_zone = in.readString();
        effective_duration = in.readInt();
        app_popup = in.readString();
        // Marker 0 means the writer had null and no double follows; any other value means a double
        // follows. For example, a null price is stored as the single byte 0, and the next read
        // goes straight to the deposit marker.
        if (in.readByte() == 0) {
            price_per_device = null;
        } else {
            price_per_device = in.readDouble();
        }
        if (in.readByte() == 0) {
            deposit = null;
        } else {
            deposit = in.readDouble();
        }
        if (in.readByte() == 0) {
            invite_money = null;
        } else {
            invite_money = in.readDouble();
        }
        // No marker precedes this int because the field is primitive and can never be null.
        circle_is_open = in.readInt();
        if (in.readByte() == 0) {
            max_circle_number = null;
        } else {
            // Reads an int rather than a double here, matching the writeInt used for this field in
            // writeToParcel.
            max_circle_number = in.readInt();
        }
        pay_order_type = in.readString();
        pay_report_order_type = in.readString();
        pay_charge_order_type = in.readString();
    }


    /**
     * Android finds this static field by name to rebuild instances; createFromParcel hands the
     * Parcel to the protected constructor, which consumes it in write order.
     */
    public static final Creator<SystemConfig> CREATOR = new Creator<SystemConfig>() {
        @Override
        public SystemConfig createFromParcel(Parcel in) {
            return new SystemConfig(in);
        }

        @Override
        public SystemConfig[] newArray(int size) {
            // Array entries start as null and are filled by the Parcel code that requested the
            // array.
            return new SystemConfig[size];
        }
    };

    public String getApp_info_url() {
        return app_info_url;
    }

    public String getApp_popup() {
        return app_popup;
    }

    public int getCircle_is_open() {
        return circle_is_open;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_email() {
        return company_email;
    }

    public String getContact() {
        return contact;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * A null deposit comes back as 0.0, so callers of this getter never receive null, though
     * toString still prints null for the same state.
     */
    public Double getDeposit() {
        return deposit == null ? 0d : deposit;
    }

    public int getEffective_duration() {
        return effective_duration;
    }

    public Double getInvite_money() {
        return invite_money == null ? 0d : invite_money;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Same null-to-zero rule: an unset maximum reads as 0 rather than null.
     */
    public Integer getMax_circle_number() {
        return max_circle_number == null ? 0 : max_circle_number;
    }

    public String getPay_charge_order_type() {
        return pay_charge_order_type;
    }

    public String getPay_order_type() {
        return pay_order_type;
    }

    public String getPay_report_order_type() {
        return pay_report_order_type;
    }

    public Double getPrice_per_device() {
        return price_per_device == null ? 0d : price_per_device;
    }

    public String getProject() {
        return project;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getWebsite() {
        return website;
    }

    public void setApp_info_url(String app_info_url) {
        this.app_info_url = app_info_url;
    }

    public void setApp_popup(String app_popup) {
        this.app_popup = app_popup;
    }

    public void setCircle_is_open(int circle_is_open) {
        this.circle_is_open = circle_is_open;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setEffective_duration(int effective_duration) {
        this.effective_duration = effective_duration;
    }

    public void setInvite_money(Double invite_money) {
        this.invite_money = invite_money;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMax_circle_number(Integer max_circle_number) {
        this.max_circle_number = max_circle_number;
    }

    public void setPay_charge_order_type(String pay_charge_order_type) {
        this.pay_charge_order_type = pay_charge_order_type;
    }

    public void setPay_order_type(String pay_order_type) {
        this.pay_order_type = pay_order_type;
    }

    public void setPay_report_order_type(String pay_report_order_type) {
        this.pay_report_order_type = pay_report_order_type;
    }

    public void setPrice_per_device(Double price_per_device) {
        this.price_per_device = price_per_device;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Prints the raw fields, so nullable numbers show as null here even where their getters report
     * 0.
     */
    @Override
    public String toString() {
        return "SystemConfig{" +
                "app_info_url='" + app_info_url + '\'' +
                ", project='" + project + '\'' +
                ", company='" + company + '\'' +
                ", logo='" + logo + '\'' +
                ", company_email='" + company_email + '\'' +
                ", website='" + website + '\'' +
                ", contact='" + contact + '\'' +
                ", copyright='" + copyright + '\'' +
                ", time_zone='" + time_zone + '\'' +
                ", effective_duration=" + effective_duration +
                ", app_popup='" + app_popup + '\'' +
                ", price_per_device=" + price_per_device +
                ", deposit=" + deposit +
                ", invite_money=" + invite_money +
                ", circle_is_open=" + circle_is_open +
                ", max_circle_number=" + max_circle_number +
                ", pay_order_type='" + pay_order_type + '\'' +
                ", pay_report_order_type='" + pay_report_order_type + '\'' +
                ", pay_charge_order_type='" + pay_charge_order_type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * The flags argument is not consulted; every call writes the same layout, which the Parcel
     * constructor reads back field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app_info_url);
        dest.writeString(project);
        dest.writeString(company);
        dest.writeString(logo);
        dest.writeString(company_email);
        dest.writeString(website);
        dest.writeString(contact);
        dest.writeString(copyright);
        dest.writeString(time_zone);
        dest.writeInt(effective_duration);
        dest.writeString(app_popup);
        // Writes byte 0 alone for null, or byte 1 followed by the double; a price of 12.5 becomes
        // marker 1 then 12.5.
        if (price_per_device == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price_per_device);
        }
        if (deposit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(deposit);
        }
        if (invite_money == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(invite_money);
        }
        dest.writeInt(circle_is_open);
        // Same marker scheme, but with an int payload to match the readInt in the constructor.
        if (max_circle_number == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(max_circle_number);
        }
        dest.writeString(pay_order_type);
        dest.writeString(pay_report_order_type);
        dest.writeString(pay_charge_order_type);
    }
}
