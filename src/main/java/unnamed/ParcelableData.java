package unnamed;

import android.os.Parcel;

/**
 * A parcelable whose fields are filled from a parcel after it is built (readFromParcel mirrors
 * writeToParcel), so it can also be the extras of a ParcelableInfo.
 */
public abstract class ParcelableData extends BaseParcelable implements ParcelSerializable {

    public abstract void readFromParcel(Parcel in);
}
