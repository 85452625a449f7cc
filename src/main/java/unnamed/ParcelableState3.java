/*
 * Writes flags, label and priority to a Parcel and reads them back in the same order; the two
 * methods must keep that order matched.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelableState3 implements StateParcelable {

	public int flags;
	public String label;
	public int priority;

	@Override
	public final void readFromParcel(Parcel parcel) {
		flags = parcel.readInt();
		label = parcel.readString();
		priority = parcel.readInt();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// this.flags selects the field, because the parameter named flags hides it.
		parcel.writeInt(this.flags);
		parcel.writeString(label);
		parcel.writeInt(priority);
	}
}
