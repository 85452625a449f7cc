package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableInfo implements Parcelable
{
    public ParcelSerializable extras;
    public final int type;
    
    public ParcelableInfo(final Parcel parcel) {
        this.type = parcel.readInt();
        this.extras.readFromParcel(parcel);
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Writes type first, then extras. The Parcel constructor reads them in that same order, so
        // both sides must change together.
        parcel.writeInt(this.type);
        this.extras.writeToParcel(parcel, flags);
    }
    
    /**
     * Reads the type, then the extras into the given empty holder (the subclass knows its extras'
     * class), in the order writeToParcel writes them.
     */
    public ParcelableInfo(final Parcel parcel, final ParcelSerializable extras) {
        this.type = parcel.readInt();
        this.extras = extras;
        extras.readFromParcel(parcel);
    }

    public ParcelableInfo(final int type, final ParcelSerializable extras) {
        this.type = type;
        this.extras = extras;
    }
}
