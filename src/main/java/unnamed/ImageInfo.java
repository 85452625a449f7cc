package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to open an item's popup: its type (1 from the app drawer), touch position, the item's
 * bounds, the item, its icon and the popup style (1: an item inside a large folder). The payload of
 * the popup windows' messages (5 and 10004).
 */
public final class ImageInfo implements Parcelable {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new ParcelCreator(2);
    public int type;
    public Point position;
    public Rect bounds;
    public LauncherItemEntity item;
    public Bitmap icon;
    public int source;

    public ImageInfo() {
    }

    public ImageInfo(int type, Point position, Rect bounds, LauncherItemEntity item, Bitmap icon, int source) {
        this.type = type;
        this.position = position;
        this.bounds = bounds;
        this.item = item;
        this.icon = icon;
        this.source = source;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeParcelable(position, flags);
        parcel.writeParcelable(bounds, flags);
        parcel.writeParcelable(item, flags);
        parcel.writeParcelable(icon, flags);
        parcel.writeInt(source);
    }
}
