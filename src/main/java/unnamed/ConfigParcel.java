package unnamed;

import android.os.Parcelable;

/** The measurement service's initialization parameters, sent as a parcel. */
public interface ConfigParcel extends Parcelable {
}
