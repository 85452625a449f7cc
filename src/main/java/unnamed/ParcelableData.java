package unnamed;

import android.os.Parcel;

/**
 * A parcelable whose fields are filled from a parcel after it is built (readFromParcel mirrors
 * writeToParcel).
 */
public abstract class ParcelableData extends BaseParcelable {

    public abstract void readFromParcel(Parcel in);
}
