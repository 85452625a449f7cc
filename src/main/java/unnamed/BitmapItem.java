package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;

/** A snapshot of a dragged item: its metadata and bitmap, and where it is on screen. */
public final class BitmapItem implements ParcelSerializable {
    public LauncherItemEntity metaData;
    public LauncherItemEntity metadata;
    public Bitmap bitmap;
    public int screenX;
    public int screenY;
    public float positionX;
    public float positionY;

    public BitmapItem(LauncherItemEntity metaData, Bitmap bitmap) {
        this.metaData = metaData;
        this.metadata = metaData;
        this.bitmap = bitmap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(metaData, flags);
        parcel.writeParcelable(bitmap, flags);
        parcel.writeInt(screenX);
        parcel.writeInt(screenY);
        parcel.writeFloat(positionX);
        parcel.writeFloat(positionY);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        metaData = parcel.readParcelable(LauncherItemEntity.class.getClassLoader());
        metadata = metaData;
        bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        screenX = parcel.readInt();
        screenY = parcel.readInt();
        positionX = parcel.readFloat();
        positionY = parcel.readFloat();
    }
}
