package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel codec of the app's binder proxies and stubs: a parcelable travels behind an int
 * marker (0 for null), an interface as its strong binder, and a read is finished by checking that
 * no unread bytes are left. The proxies call these under several names.
 */
public final class ParcelUtil {
    /** The class loader for values read from parcels (bundles, lists). */
    public static final ClassLoader loader = ParcelUtil.class.getClassLoader();

    private ParcelUtil() {
    }

    /** The marked value, or null when the marker is 0. */
    public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /** Writes the marker (1, or 0 for null) and then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /** Writes the interface's binder; null stays null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Fails when the parcel still holds unread bytes, as a reply must be read to its end. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

}
