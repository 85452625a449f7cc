package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of connecting to a service: a status code (0 is success), the intent that can
 * resolve a failure, if any, and a message.
 */
public final class AuthResult implements Parcelable {
    public static final AuthResult SUCCESS = new AuthResult(0, null, null);

    public static final Parcelable.Creator<AuthResult> CREATOR = new Parcelable.Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel parcel) {
            int statusCode = parcel.readInt();
            PendingIntent resolution = PendingIntent.readPendingIntentOrNullFromParcel(parcel);
            String message = parcel.readString();
            return new AuthResult(statusCode, resolution, message);
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };

    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public AuthResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, parcel);
        parcel.writeString(message);
    }

    @Override
    public String toString() {
        return "AuthResult{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
