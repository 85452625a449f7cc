/*
 * Saved view state that carries a SparseArray of Parcelables along with the superclass state.
 * writeToParcel writes the size, then all keys, then all values, and the parcel constructor reads
 * them back in that order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseArrayState extends AbsSavedState {
    public static final Parcelable.Creator<SparseArrayState> CREATOR = new ParcelCreator(3);
    public SparseArray values;

    public SparseArrayState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        // Values are read with the supplied class loader, so the Parcelable types they contain can
        // be created.
        Parcelable[] values = source.readParcelableArray(loader);
        this.values = new SparseArray(size);
        for (int i = 0; i < size; ++i) {
            // append fits here because the keys were written in SparseArray index order, which is
            // already ascending.
            this.values.append(keys[i], (Object) values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array is written as size 0, so it comes back as an empty SparseArray, not as
        // null.
        int size = this.values != null ? this.values.size() : 0;
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; ++i) {
            keys[i] = this.values.keyAt(i);
            values[i] = (Parcelable) this.values.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    /**
     * values stays null on this path, and writeToParcel treats that as an empty array.
     */
    public SparseArrayState(Parcelable superState) {
        super(superState);
    }
}
