package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item picked for sharing: its id, the item, the title shown and when it was picked.
 */
public final class ShareTarget implements Parcelable {
    public static final Parcelable.Creator<ShareTarget> CREATOR = new ParcelableFactory(13);
    public int id;
    public LauncherItemEntity metadata;
    public String title;
    public long timestamp;

    public ShareTarget() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeParcelable(metadata, flags);
        parcel.writeString(title);
        parcel.writeLong(timestamp);
    }
}
