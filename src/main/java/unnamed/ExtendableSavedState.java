/*
 * Saved view state that carries, along with the superclass state, a map from string keys to
 * Bundles. writeToParcel writes the count, then every key as a string array, then every bundle as
 * a typed array, in map index order. The parcel constructor reads them back in that order, so the
 * two must change together. The Parcelable constructor starts with an empty map.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends ParcelableSavedState {

    public final KeyedMap states;

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(4);

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Keys and bundles share index i, so entry i is rebuilt from the i-th key and the i-th
        // bundle.
        this.states = new KeyedMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        KeyedMap keyedMap = this.states;
        int count = keyedMap.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        for (int index = 0; index < count; index++) {
            keys[index] = (String) keyedMap.keyAt(index);
            bundles[index] = (Bundle) keyedMap.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new KeyedMap(0);
    }
}
