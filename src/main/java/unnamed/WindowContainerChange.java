/*
 * Parcelable record of one change to a window container: its position, window name, operation
 * code, optional config and optional identifier. withWindowOpr derives a copy with a new
 * operation. getKey builds an identity string that ignores the operation and config. writeToParcel
 * writes the fields in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WindowContainerChange implements Parcelable {
    /**
     * Reading back through this creator must consume the fields in the same order writeToParcel
     * writes them.
     */
    public static final Creator<WindowContainerChange> CREATOR = new ParcelCreator(13);
    public int windowOpr;
    public OverlayEvent windowConfig;
    public int containerPosition;
    public int windowName;
    public Long identifier;

    public WindowContainerChange(int windowName, long identifier, int windowOpr, OverlayEvent windowConfig) {
        // Records built with an identifier always take container position 16.
        this(16, windowName, windowOpr, windowConfig);
        this.identifier = Long.valueOf(identifier);
    }

    public WindowContainerChange(int containerPosition, int windowName, int windowOpr, OverlayEvent windowConfig) {
        this.containerPosition = containerPosition;
        this.windowName = windowName;
        this.windowOpr = windowOpr;
        this.windowConfig = windowConfig;
    }

    public WindowContainerChange() {
    }

    /**
     * Copies every field except the operation. The identifier is carried over only when it is set,
     * so a copy of a change without one keeps it null.
     */
    public final WindowContainerChange withWindowOpr(int newOpr) {
        OverlayEvent config = this.windowConfig;
        int name = this.windowName;
        Long id = this.identifier;
        int position = this.containerPosition;
        if (id == null) {
            return new WindowContainerChange(position, name, newOpr, config);
        }
        id.longValue();
        WindowContainerChange windowContainerChange = new WindowContainerChange(position, name, newOpr, config);
        windowContainerChange.identifier = id;
        return windowContainerChange;
    }

    public final String getKey() {
        // Joins name, position and identifier with colons. For example, name 3, position 16 and
        // identifier 7 give "3:16:7", and the result is "3:16:null" when no identifier is set.
        StringBuilder append = new StringBuilder().append(this.windowName).append(":").append(this.containerPosition).append(":");
        Object id = this.identifier;
        if (id == null) {
            id = "null";
        }
        return append.append(id).toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(WindowContainerChange.class.getCanonicalName()).append("[windowContainerPosition:").append(this.containerPosition).append(",[windowName:").append(this.windowName).append(",[identifier:").append(this.identifier).append(",[windowOpr:").append(this.windowOpr).append(",");
        OverlayEvent overlayEvent = this.windowConfig;
        return ConcatHelpers.appendTwo(append, overlayEvent == null ? "null" : overlayEvent.toString(), ",");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.containerPosition);
        parcel.writeInt(this.windowName);
        // A presence byte comes before the identifier: 0 alone for null, or 1 followed by the long
        // value.
        if (this.identifier == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.identifier.longValue());
        }
        parcel.writeInt(this.windowOpr);
        // The config is written through writeParcelable, which also accepts null.
        parcel.writeParcelable(this.windowConfig, i);
    }
}
