package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;

/** A snapshot of a dragged item: its metadata and bitmap, and where it is on screen. */
public final class BitmapItem implements ParcelSerializable {
    public HomeMetadata metaData;
    public HomeMetadata metadata;
    public Bitmap bitmap;
    public int screenX;
    public int screenY;
    public float positionX;
    public float positionY;

    public BitmapItem(HomeMetadata metaData, Bitmap bitmap) {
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
        metaData = parcel.readParcelable(HomeMetadata.class.getClassLoader());
        metadata = metaData;
        bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        screenX = parcel.readInt();
        screenY = parcel.readInt();
        positionX = parcel.readFloat();
        positionY = parcel.readFloat();
    }
}
