package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a popup is opened for: kind 0 is an item's context menu with a drag preview, kind 1 the
 * drawer's fixed action list. position is where the item sits on screen (its readers also name it
 * anchor and origin) and bounds its size; source 1 means it came from the app drawer.
 */
public final class PopupData implements Parcelable {
    public static final Parcelable.Creator<PopupData> CREATOR = new Parcelable.Creator<PopupData>() {
        @Override
        public PopupData createFromParcel(Parcel in) {
            return new PopupData(in);
        }

        @Override
        public PopupData[] newArray(int size) {
            return new PopupData[size];
        }
    };

    public final int kind;
    public final int source;
    public final LauncherItemEntity item;
    public final Bitmap icon;
    public final Point position;
    public final Rect bounds;

    public PopupData(int kind, int source, LauncherItemEntity item, Bitmap icon, Point position, Rect bounds) {
        this.kind = kind;
        this.source = source;
        this.item = item;
        this.icon = icon;
        this.position = position;
        this.bounds = bounds;
    }

    /**
     * The item itself is not parcelled; a copy read back has none.
     */
    public PopupData(Parcel in) {
        this(in.readInt(), in.readInt(), null, in.readParcelable(Bitmap.class.getClassLoader()),
                in.readParcelable(Point.class.getClassLoader()), in.readParcelable(Rect.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(kind);
        parcel.writeInt(source);
        parcel.writeParcelable(icon, flags);
        parcel.writeParcelable(position, flags);
        parcel.writeParcelable(bounds, flags);
    }
}
