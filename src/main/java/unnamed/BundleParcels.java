/*
 * Reads an optional Bundle from a Parcel. A leading int of zero means null; otherwise the Bundle
 * creator reads the rest of the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleParcels {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        BundleParcels.class.getClassLoader();
    }

    public static Parcelable readBundle(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
