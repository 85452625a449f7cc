package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedIntParcelable extends BaseParcelable {
    public static final Parcelable.Creator<NamedIntParcelable> CREATOR = new ParcelableCreator(11);
    public final String name;
    public final int value;

    public NamedIntParcelable(String str, int value) {
        this.name = str;
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field numbers (1 for name, 2 for the 4-byte int) must match what the reader built by
        // ParcelableCreator(11) expects. finishHeader closes the object opened at header.
        int header = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 1, this.name);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.value);
        AppUtils3.finishHeader(parcel, header);
    }
}
