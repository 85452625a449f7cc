package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Phenotype service result: a set of flags answered by the phenotype service. */
public final class PhenotypeFlags extends RawSafeParcel {
    public static final Parcelable.Creator<PhenotypeFlags> CREATOR = new Parcelable.Creator<PhenotypeFlags>() {
        @Override
        public PhenotypeFlags createFromParcel(Parcel parcel) {
            return new PhenotypeFlags(readBody(parcel));
        }

        @Override
        public PhenotypeFlags[] newArray(int size) {
            return new PhenotypeFlags[size];
        }
    };

    public PhenotypeFlags(byte[] body) {
        super(body);
    }
}
