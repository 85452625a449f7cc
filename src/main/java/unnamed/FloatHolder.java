package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One float handed on as a parcelable payload, such as a target alpha.
 */
public final class FloatHolder implements Parcelable {
    public static final Parcelable.Creator<FloatHolder> CREATOR = new ParcelCreator(10);
    public float value;

    public FloatHolder() {
    }

    public FloatHolder(float value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(value);
    }
}
