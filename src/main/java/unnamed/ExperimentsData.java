package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Phenotype service result: the experiment configuration of a package. */
public final class ExperimentsData extends RawSafeParcel {
    public static final Parcelable.Creator<ExperimentsData> CREATOR = new Parcelable.Creator<ExperimentsData>() {
        @Override
        public ExperimentsData createFromParcel(Parcel parcel) {
            return new ExperimentsData(readBody(parcel));
        }

        @Override
        public ExperimentsData[] newArray(int size) {
            return new ExperimentsData[size];
        }
    };

    public ExperimentsData(byte[] body) {
        super(body);
    }
}
