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
        int start = ToastUtil.beginObject(parcel, 20293);
        ToastUtil.writeBundle(parcel, 1, this.extras);
        ToastUtil.writeTypedArray(parcel, 2, this.entries, n);
        int integer = this.flags;
        ToastUtil.writeHeader(parcel, 3, 4);
        parcel.writeInt(integer);
        ToastUtil.writeParcelable(parcel, 4, this.status, n);
        ToastUtil.finishObject(parcel, start);
    }

}
