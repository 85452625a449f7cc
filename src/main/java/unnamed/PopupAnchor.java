package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an item's popup menu opens from: the item's position on screen and its bounds there,
 * the item, and a snapshot of its icon to show over the dimmed page (null when none). kind 0 is
 * an item on a page, 1 an item in the app list; style picks how the icon snapshot is shown. It
 * travels as the config payload of the popup window's message.
 */
public final class PopupAnchor implements Parcelable {
    public static final Parcelable.Creator<PopupAnchor> CREATOR = new Parcelable.Creator<PopupAnchor>() {
        @Override
        public PopupAnchor createFromParcel(Parcel source) {
            int kind = source.readInt();
            Point position = source.readParcelable(Point.class.getClassLoader());
            Rect bounds = source.readParcelable(Rect.class.getClassLoader());
            LauncherItemEntity metaData = source.readParcelable(LauncherItemEntity.class.getClassLoader());
            Bitmap icon = source.readParcelable(Bitmap.class.getClassLoader());
            return new PopupAnchor(kind, position, bounds, metaData, icon, source.readInt());
        }

        @Override
        public PopupAnchor[] newArray(int size) {
            return new PopupAnchor[size];
        }
    };

    public final int kind;
    public final Point position;
    public final Rect bounds;
    public final LauncherItemEntity metaData;
    public final Bitmap icon;
    public final int style;

    public PopupAnchor(int kind, Point position, Rect bounds, LauncherItemEntity metaData, Bitmap icon, int style) {
        this.kind = kind;
        this.position = position;
        this.bounds = bounds;
        this.metaData = metaData;
        this.icon = icon;
        this.style = style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeParcelable(position, flags);
        dest.writeParcelable(bounds, flags);
        dest.writeParcelable(metaData, flags);
        dest.writeParcelable(icon, flags);
        dest.writeInt(style);
    }
}
