/*
 * Parcelable value holding a RootTelemetryConfiguration, two flags, a count and two int arrays;
 * writeToParcel lays them out as numbered fields inside one header that is opened first and closed
 * last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ParcelableLaunchState extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableLaunchState> CREATOR = new ParcelCreatorFactory(25);
    public final RootTelemetryConfiguration sessionInfo;
    public final boolean visible;
    public final boolean enabled;
    public final int[] ids;
    public final int count;
    public final int[] extraIds;

    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through.
     */
    public ParcelableLaunchState(RootTelemetryConfiguration sessionInfo, boolean visible, boolean enabled, int[] ids, int count, int[] extraIds) {
        this.sessionInfo = sessionInfo;
        this.visible = visible;
        this.enabled = enabled;
        this.ids = ids;
        this.count = count;
        this.extraIds = extraIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 6 and their order must match what CREATOR reads. finishHeader
        // closes the header opened here (finishHeader).
        int headerPosition = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeParcelableField(parcel, 1, sessionInfo, flags);
        // Each scalar field gets a writeIntPair header with its id before the single int that
        // carries its value; booleans become 1 or 0.
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(visible ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 3, 4);
        parcel.writeInt(enabled ? 1 : 0);
        // Int arrays carry their own header through writeIntArrayField.
        AppUtils3.writeIntArrayField(parcel, 4, ids);
        AppUtils3.writeIntPair(parcel, 5, 4);
        parcel.writeInt(count);
        AppUtils3.writeIntArrayField(parcel, 6, extraIds);
        AppUtils3.finishHeader(parcel, headerPosition);
    }
}
