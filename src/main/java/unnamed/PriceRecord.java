package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a price view: the price shown, or null when none is. The view's own state
 * comes first.
 */
public final class PriceRecord extends View.BaseSavedState {
    public static final Parcelable.Creator<PriceRecord> CREATOR = new ParcelableFactory(26);
    public Integer price;

    public PriceRecord(Parcel in) {
        super(in);
    }

    public PriceRecord(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(price);
    }
}
