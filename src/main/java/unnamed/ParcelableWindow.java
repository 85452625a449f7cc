/*
 * Immutable record of a start and end time in milliseconds, an active flag, an extras Bundle and a
 * name. writeToParcel writes these as numbered fields wrapped in a header, so readers find each
 * value by its number rather than by its position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWindow extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableWindow> CREATOR = new ParcelCreatorFactory(13);
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final boolean active;


    public final Bundle extras;
    public final String name;

    public ParcelableWindow(long startTimeMillis, long endTimeMillis, boolean active, Bundle extras, String name) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.active = active;
        this.extras = extras;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginHeader is handed to finishHeader at the end, so every
        // field write must stay between those two calls.
        int beginHeader = AppUtils3.beginHeader(dest, 20293);
        // Each primitive is preceded by writeIntPair with its field number and byte size: 8 for
        // each long, and 4 for the boolean, which is stored as int 1 or 0.
        AppUtils3.writeIntPair(dest, 1, 8);
        dest.writeLong(startTimeMillis);
        AppUtils3.writeIntPair(dest, 2, 8);
        dest.writeLong(endTimeMillis);
        AppUtils3.writeIntPair(dest, 3, 4);
        dest.writeInt(active ? 1 : 0);
        AppUtils3.writeBundleField(dest, 7, extras);
        AppUtils3.writeStringField(dest, 8, name);
        AppUtils3.finishHeader(dest, beginHeader);
    }
}
