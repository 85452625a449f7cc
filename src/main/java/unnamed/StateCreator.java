package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of the saved states, chosen by kind: 8 makes a ParcelableState4.
 */
public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 8:
                return new ParcelableState4(source);
            default:
                throw new IllegalArgumentException("Unknown state kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new ParcelableState4[size];
            default:
                throw new IllegalArgumentException("Unknown state kind " + kind);
        }
    }
}
