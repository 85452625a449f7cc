/*
 * A parcelable result made of extras, an array of entries, an integer of flags and a status, read
 * back from parcels by a shared indexed creator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult2 extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableResult2> CREATOR = new IndexedParcelCreator(23);

    public int flags;

    public Bundle extras;

    public ModuleFeature[] entries;

    public SelectionParcelable status;

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // All four fields are written inside one header that finishHeader closes, under field ids
        // 1 to 4. The flags field writes its id pair separately before the raw int, while the
        // other fields use helpers that write both.
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeBundleField(parcel, 1, this.extras);
        AppUtils3.writeTypedArrayField(parcel, 2, this.entries, n);
        int integer = this.flags;
        AppUtils3.writeIntPair(parcel, 3, 4);
        parcel.writeInt(integer);
        AppUtils3.writeParcelableField(parcel, 4, this.status, n);
        AppUtils3.finishHeader(parcel, start);
    }

}
