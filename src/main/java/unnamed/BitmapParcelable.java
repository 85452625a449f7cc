package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * Parcelable holding an item together with its bitmap and two float offsets.
 */
public final class BitmapParcelable extends ParcelableBase {

    public LauncherItemEntity icon;
    public Bitmap bitmap;

    public BitmapParcelable(LauncherItemEntity icon, Bitmap bitmap) {
        this.icon = icon;
        this.bitmap = bitmap;
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        offsetX = parcel.readFloat();
        offsetY = parcel.readFloat();

        icon = parcel.readParcelable(LauncherItemEntity.class.getClassLoader());
        bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(offsetX);
        parcel.writeFloat(offsetY);

        parcel.writeParcelable(icon, flags);
        parcel.writeParcelable(bitmap, flags);
    }


}
