/*
 * Wraps a Bundle so it can be written to a Parcel as one numbered field inside a header block.
 * CREATOR comes from ParcelCreatorFactory selector 5, and copyBundle and toString read the same
 * extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends BaseParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelCreatorFactory(5);

    public final Bundle extras;

    public BundleParcelable(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned here must go to finishHeader after every field is written,
        // so the block's length can be filled in.
        int headerStart = Checks.beginHeader(out, 20293);
        Checks.writeBundleField(out, 1, this.extras);
        Checks.finishHeader(out, headerStart);
    }

    // A copy, so the caller cannot change these extras.
    public final Bundle copyBundle() {
        return new Bundle(this.extras);
    }

    @Override
    public final String toString() {
        // Delegates to the Bundle, so a wrapper holding null extras throws NullPointerException
        // here.
        return this.extras.toString();
    }
}
