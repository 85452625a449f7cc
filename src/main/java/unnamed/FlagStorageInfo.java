package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Phenotype service result: where a package's flags are stored. */
public final class FlagStorageInfo extends RawSafeParcel {
    public static final Parcelable.Creator<FlagStorageInfo> CREATOR = new Parcelable.Creator<FlagStorageInfo>() {
        @Override
        public FlagStorageInfo createFromParcel(Parcel parcel) {
            return new FlagStorageInfo(readBody(parcel));
        }

        @Override
        public FlagStorageInfo[] newArray(int size) {
            return new FlagStorageInfo[size];
        }
    };

    public FlagStorageInfo(byte[] body) {
        super(body);
    }
}
