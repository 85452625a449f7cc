package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the parcels its kind's writer wrote; kind 6 is SelectionState, which reads its own
 * fields from the parcel.
 */
public final class IndexedParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SelectionState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SelectionState[size];
    }
}
