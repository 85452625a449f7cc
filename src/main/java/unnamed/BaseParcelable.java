package unnamed;

import android.os.Parcelable;

/**
 * The base of the parcelables that write their fields with numbered headers. None of them holds
 * a file descriptor.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
