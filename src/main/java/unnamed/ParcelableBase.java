package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable that can also fill itself from a parcel after being made empty.
 */
public abstract class ParcelableBase implements Parcelable {
    public abstract void readFromParcel(Parcel parcel);

    @Override
    public int describeContents() {
        return 0;
    }
}
