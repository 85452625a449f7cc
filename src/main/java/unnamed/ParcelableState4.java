/*
 * Item saved-state type whose constructors only pass through to ItemSavedState; it is restored by
 * a StateCreator built with the argument 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState4 extends ItemSavedState {
    public static final Parcelable.Creator<ParcelableState4> CREATOR = new StateCreator(8);

    public ParcelableState4(Parcel source) {
        super(source);
    }

    public ParcelableState4(int itemId, Parcelable state) {
        super(itemId, state);
    }
}
