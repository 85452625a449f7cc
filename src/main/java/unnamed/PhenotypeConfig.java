package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Phenotype service result: the flag configuration committed for a package. */
public final class PhenotypeConfig extends RawSafeParcel {
    public static final Parcelable.Creator<PhenotypeConfig> CREATOR = new Parcelable.Creator<PhenotypeConfig>() {
        @Override
        public PhenotypeConfig createFromParcel(Parcel parcel) {
            return new PhenotypeConfig(readBody(parcel));
        }

        @Override
        public PhenotypeConfig[] newArray(int size) {
            return new PhenotypeConfig[size];
        }
    };

    public PhenotypeConfig(byte[] body) {
        super(body);
    }
}
