/*
 * Parcelable holder for an item list and float offsets, built from parcels through
 * ParcelableFactory(22).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListWithOffset implements Parcelable {
    public static final Parcelable.Creator<ListWithOffset> CREATOR = new ParcelableFactory(22);
    public ArrayList items;
    public float offset;
    public float paddingHorizontal;

    public ListWithOffset() {
        this.items = new ArrayList();
    }

    /**
     * Unlike the no-argument constructor, this one leaves items null.
     */
    public ListWithOffset(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the typed list before the offset, so reading back must take them in the same
        // order.
        parcel.writeTypedList(this.items);
        parcel.writeFloat(this.offset);
    }
}
