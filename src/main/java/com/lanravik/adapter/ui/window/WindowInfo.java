/*
 * Carries a window request: an int window name, an int operation, an optional Long identifier and
 * optional WindowData. Its PostDesc code 4 is the one WindowContainer.removeAllWindows posts, with
 * operation 0. The parcel layout is name, a presence byte, the identifier only when present,
 * operation, then the data, and the Parcel constructor reads them back in exactly that order.
 */
package com.lanravik.adapter.ui.window;

import windowing.WindowData;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.PostDesc;

@PostDesc(postCode = 4)
@Keep
public class WindowInfo implements Parcelable {

    public int windowName;
    public int windowOpr;
    public Long identifier;
    public WindowData windowData;

    public WindowInfo(int windowName, int windowOpr) {
        this(windowName, windowOpr, null);
    }

    public WindowInfo(int windowName, int windowOpr, WindowData windowData) {
        this.windowName = windowName;
        this.windowOpr = windowOpr;
        this.windowData = windowData;
    }

    /**
     * The identifier comes between name and operation here, unlike the two-int constructor, where
     * the second argument is the operation.
     */
    public WindowInfo(int windowName, long identifier, int windowOpr) {
        this(windowName, identifier, windowOpr, null);
    }
    public WindowInfo(int windowName, long identifier, int windowOpr, WindowData windowData) {
        // The identifier is set after delegating, so the three-argument constructor leaves it
        // null.
        this(windowName, windowOpr, windowData);
        this.identifier = identifier;
    }

    public static WindowInfo create(int windowName, int windowOpr) {
        return create(windowName, windowOpr, null);
    }

    public static WindowInfo create(int windowName, int windowOpr, WindowData windowData) {
        return new WindowInfo(windowName, windowOpr, windowData);
    }

    public WindowInfo(Parcel in) {
        windowName = in.readInt();
        // A presence byte of 0 means no identifier was written, so no long follows.
        if (in.readByte() == 0) {
            identifier = null;
        } else {
            identifier = in.readLong();
        }
        windowOpr = in.readInt();
        windowData = (WindowData) in.readParcelable(WindowData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(windowName);
        if (identifier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(identifier);
        }
        dest.writeInt(windowOpr);
        // Passes flags through so WindowData is written with the same parcel flags.
        dest.writeParcelable(windowData, flags);
    }

    public static final Creator<WindowInfo> CREATOR = new Creator<WindowInfo>() {
        @Override
        public WindowInfo createFromParcel(Parcel in) {
            return new WindowInfo(in);
        }

        @Override
        public WindowInfo[] newArray(int size) {
            return new WindowInfo[size];
        }
    };

    /**
     * Joins name and identifier with a colon. For example, name 5 with identifier 12 gives "5:12",
     * and with a null identifier gives "5:null".
     */
    public String windowKey() {
        return String.valueOf(windowName) + ":" + identifier;
    }


    @Override
    public String toString() {
        // The identifier is left out of this text; windowKey includes it.
        StringBuilder builder = new StringBuilder();
        builder.append(WindowInfo.class.getCanonicalName())
                .append("[windowName:").append(windowName)
                .append(",[windowOpr:").append(windowOpr)
                .append(",")
                .append(windowData == null ? "null" : windowData.toString())
                .append(",");

        return builder.toString();
    }
}
