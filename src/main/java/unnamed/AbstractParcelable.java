package unnamed;

import android.os.Parcelable;

/**
 * Base of the safe-parcel types: they hold no file descriptors, so their contents flags are 0.
 */
public abstract class AbstractParcelable extends BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
