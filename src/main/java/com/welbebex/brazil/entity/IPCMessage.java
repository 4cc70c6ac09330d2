package com.welbebex.brazil.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message passed to MessageReceiveLister. It carries no fields: its arrival is the signal.
 */
public class IPCMessage implements Parcelable {

    public IPCMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to write: the message has no fields.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IPCMessage> CREATOR = new Creator<IPCMessage>() {
        @Override
        public IPCMessage createFromParcel(Parcel in) {
            return new IPCMessage();
        }

        @Override
        public IPCMessage[] newArray(int size) {
            return new IPCMessage[size];
        }
    };
}
