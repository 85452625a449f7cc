package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dragged or saved item's state: the item's index (or kind) and the state it carries, for
 * example a BitmapParcelable with the item and a picture of its view.
 */
public abstract class ItemSavedState implements Parcelable {
    public final int itemId;
    public final Parcelable state;

    public ItemSavedState(Parcel source) {
        this.itemId = source.readInt();
        this.state = source.readParcelable(getClass().getClassLoader());
    }

    public ItemSavedState(int itemId, Parcelable state) {
        this.itemId = itemId;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeParcelable(state, flags);
    }
}
