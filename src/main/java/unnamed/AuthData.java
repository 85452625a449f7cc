package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account part of a sign-in answer, sent beside its AuthResult: a version code, the
 * connection result code, and the intent that resolves the problem when there is one. Written as
 * fields 1 to 3 in the order ParcelCreator (type 22) reads.
 */
public final class AuthData extends BaseParcelable {
    public static final Parcelable.Creator<AuthData> CREATOR = new ParcelCreator(22);
    public final int versionCode;
    public final int resultCode;
    public final Intent resolution;

    public AuthData(int versionCode, int resultCode, Intent resolution) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        AppUtils3.writeParcelableField(parcel, 3, this.resolution, flags);
        AppUtils3.finishHeader(parcel, start);
    }
}
