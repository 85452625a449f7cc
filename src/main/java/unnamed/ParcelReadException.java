package unnamed;

import android.os.Parcel;

/**
 * Thrown when a parcel does not hold what a reader expects; the message tells where it stands.
 */
public final class ParcelReadException extends RuntimeException {

    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
