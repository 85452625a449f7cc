package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ConnectionOutcome;

// Stand-in for Play services' Status: the result of an API call, with its code (f), message (g),
// resolution (h) and connection outcome (i). Codes of 0 or less mean success.
public final class Status implements Parcelable {
    public static final Status RESULT_SUCCESS = new Status(0, null, null, null);

    public final int f;
    public final String g;
    public final PendingIntent h;
    public final ConnectionOutcome i;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, ConnectionOutcome connectionResult) {
        this.f = statusCode;
        this.g = statusMessage;
        this.h = resolution;
        this.i = connectionResult;
    }

    public Status(int statusCode) {
        this(statusCode, null, null, null);
    }

    public int getStatusCode() {
        return f;
    }

    public String getStatusMessage() {
        return g;
    }

    public PendingIntent getResolution() {
        return h;
    }

    public boolean isSuccess() {
        return f <= 0;
    }

    public boolean hasResolution() {
        return h != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(f);
        dest.writeString(g);
        dest.writeParcelable(h, flags);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            int code = source.readInt();
            String message = source.readString();
            PendingIntent resolution = source.readParcelable(PendingIntent.class.getClassLoader());
            return new Status(code, message, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public String toString() {
        return "Status{statusCode=" + f + ", message=" + g + ", resolution=" + h + "}";
    }
}
