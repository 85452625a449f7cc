/*
 * Parcels a list of strings as field 1 inside an object header; CREATOR is the ParcelCreator made
 * with 29.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListParcelable extends BaseParcelable {
    public static final Parcelable.Creator<StringListParcelable> CREATOR = new ParcelCreator(29);
    public final List plugins;

    public StringListParcelable(ArrayList arrayList) {
        this.plugins = arrayList;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value beginHeader returns goes back to finishHeader once the field is written.
        int beginObjectHeader = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringListField(parcel, 1, this.plugins);
        AppUtils3.finishHeader(parcel, beginObjectHeader);
    }
}
