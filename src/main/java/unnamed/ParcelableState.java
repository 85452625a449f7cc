/*
 * A ParcelableInfo with a CREATOR built as ParcelCreator(8); rebuilding from a Parcel passes a new
 * AppWidgetInfoParcelable to the parent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends ParcelableInfo {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(8);

    public ParcelableState(int i, ParcelSerializable serializable) {
        super(i, serializable);
    }

    public ParcelableState(Parcel parcel) {
        super(parcel, new AppWidgetInfoParcelable());
    }
}
