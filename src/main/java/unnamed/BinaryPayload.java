package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A string message payload; readers name it value or text.
 */
public final class BinaryPayload implements Parcelable {
    public static final Parcelable.Creator<BinaryPayload> CREATOR = new Parcelable.Creator<BinaryPayload>() {
        @Override
        public BinaryPayload createFromParcel(Parcel in) {
            return new BinaryPayload(in.readString());
        }

        @Override
        public BinaryPayload[] newArray(int size) {
            return new BinaryPayload[size];
        }
    };

    public final String value;

    public BinaryPayload(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
