/*
 * A Parcelable wrapper over a Bundle that reads a "value" double and a "currency" string from it
 * and iterates through KeyIterator. writeToParcel writes one field, tag 2, holding a copy of the
 * bundle between beginHeader and finishHeader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class PriceValue extends BaseParcelable implements Iterable {
    public static final Parcelable.Creator<PriceValue> CREATOR = new IndexedCreator(7);
    public final Bundle extras;

    public PriceValue(Bundle bundle) {
        this.extras = bundle;
    }

    public final Object getExtra(String str) {
        return this.extras.get(str);
    }

    public final Double getValue() {
        // Bundle.getDouble gives 0.0 when the key is absent or not a double, so this never returns
        // null.
        return Double.valueOf(this.extras.getDouble("value"));
    }

    public final String getCurrency() {
        return this.extras.getString("currency");
    }

    public final Bundle getBundleCopy() {
        return new Bundle(this.extras);
    }

    @Override
    public final Iterator iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.extras.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to finishHeader after all fields are
        // written.
        int header = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeBundleField(parcel, 2, getBundleCopy());
        AppUtils3.finishHeader(parcel, header);
    }
}
