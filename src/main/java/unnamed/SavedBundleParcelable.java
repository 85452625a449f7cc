/*
 * Wraps a Bundle as a Parcelable whose writeToParcel stores it as field 1 inside a header block;
 * CREATOR is SafeParcelCreator(4).
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBundleParcelable extends BaseParcelable {
    public static final Parcelable.Creator<SavedBundleParcelable> CREATOR = new SafeParcelCreator(4);
    public final Bundle bundle;

    public SavedBundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = AppUtils3.beginHeader(dest, 20293);
        AppUtils3.writeBundleField(dest, 1, bundle);
        // finishHeader needs the offset returned by beginHeader, so both calls must pair around
        // the fields in this order.
        AppUtils3.finishHeader(dest, start);
    }
}
