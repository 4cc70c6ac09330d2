/*
 * Parcelable holder with the same six fields as BoxBanner, so an info entry can be passed between
 * Android components. writeToParcel writes strings and ints in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is what the platform calls to rebuild an
 * instance.
 */
package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxInfo implements Parcelable {

    private String infoId;
    private String infoUrl;
    private String infoImgUrl;
    private int type;
    private int priority;
    private String title;

    public String getInfoId() {
        return infoId;
    }

    public String getInfoImgUrl() {
        return infoImgUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoImgUrl(String infoImgUrl) {
        this.infoImgUrl = infoImgUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BoxInfo{" +
                "infoId='" + infoId + '\'' +
                ", infoUrl='" + infoUrl + '\'' +
                ", infoImgUrl='" + infoImgUrl + '\'' +
                ", type=" + type +
                ", priority=" + priority +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string, string, string, int, int, string. Reading in any other order
        // misassigns values, for example taking type's int as a string.
        dest.writeString(this.infoId);
        dest.writeString(this.infoUrl);
        dest.writeString(this.infoImgUrl);
        // No presence flag is needed because type and priority are primitives and cannot be null.
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        dest.writeString(this.title);
    }

    /**
     * Mirrors writeToParcel field for field, in the same order.
     */
    protected BoxInfo(Parcel in) {
        this.infoId = in.readString();
        this.infoUrl = in.readString();
        this.infoImgUrl = in.readString();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.title = in.readString();
    }

    /**
     * Parcelable types need this public static field. createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<BoxInfo> CREATOR = new Parcelable.Creator<BoxInfo>() {
        @Override
        public BoxInfo createFromParcel(Parcel source) {
            return new BoxInfo(source);
        }

        @Override
        public BoxInfo[] newArray(int size) {
            return new BoxInfo[size];
        }
    };
}
