/*
 * Contract for writing an object to a Parcel and reading it back.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelSerializable {
	void writeToParcel(Parcel parcel, int flags);
	void readFromParcel(Parcel parcel);
}
