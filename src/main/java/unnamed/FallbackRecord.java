package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state that keeps one int after the view's own state; also what ParcelableFactory reads
 * for an index it does not know.
 */
public final class FallbackRecord extends View.BaseSavedState {
    public static final Parcelable.Creator<FallbackRecord> CREATOR = new ParcelableFactory(29);
    public int value;

    public FallbackRecord(Parcel in) {
        super(in);
    }

    public FallbackRecord(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
