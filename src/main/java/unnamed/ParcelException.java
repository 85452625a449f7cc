/*
 * Unchecked exception whose message appends the Parcel's current data position and total data size
 * to the given text.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        super(ParcelException.describe(message, parcel));
    }

    /**
     * Example: "Bad tag" at position 12 of 40 bytes becomes "Bad tag Parcel: pos=12 size=40". The
     * builder is presized: 13 and 6 are the lengths of " Parcel: pos=" and " size=", added to the
     * message length and the digits of each number.
     */
    private static String describe(String message, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        StringBuilder stringBuilder = new StringBuilder(message.length() + 13 + String.valueOf(dataPosition).length() + 6 + String.valueOf(dataSize).length());
        stringBuilder.append(message);
        stringBuilder.append(" Parcel: pos=");
        stringBuilder.append(dataPosition);
        stringBuilder.append(" size=");
        stringBuilder.append(dataSize);
        return stringBuilder.toString();
    }
}
