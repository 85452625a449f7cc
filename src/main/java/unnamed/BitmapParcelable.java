package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * Parcelable holding an item together with its bitmap and two float offsets.
 */
public final class BitmapParcelable extends ParcelableBase {

    public LauncherItemEntity icon;
    public Bitmap bitmap;
    /** The view's on-screen position when the state was saved (where a drop animates back from). */
    public float x;
    public float y;

    public BitmapParcelable(LauncherItemEntity icon, Bitmap bitmap) {
        this.icon = icon;
        this.bitmap = bitmap;
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        x = parcel.readFloat();
        y = parcel.readFloat();

        icon = parcel.readParcelable(LauncherItemEntity.class.getClassLoader());
        bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(x);
        parcel.writeFloat(y);

        parcel.writeParcelable(icon, flags);
        parcel.writeParcelable(bitmap, flags);
    }


}
