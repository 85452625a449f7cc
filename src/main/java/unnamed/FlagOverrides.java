package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Phenotype service result: the flag overrides set on the device. */
public final class FlagOverrides extends RawSafeParcel {
    public static final Parcelable.Creator<FlagOverrides> CREATOR = new Parcelable.Creator<FlagOverrides>() {
        @Override
        public FlagOverrides createFromParcel(Parcel parcel) {
            return new FlagOverrides(readBody(parcel));
        }

        @Override
        public FlagOverrides[] newArray(int size) {
            return new FlagOverrides[size];
        }
    };

    public FlagOverrides(byte[] body) {
        super(body);
    }
}
