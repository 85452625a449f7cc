package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The account a purchase belongs to: its id, name and email.
 */
public final class AccountInfo implements Parcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableFactory(9);
    public String id;
    public String name;
    public String email;
    public String packageName;
    public String className;
    public String hostName;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(email);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AccountInfo && Objects.equals(id, ((AccountInfo) other).id);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(id);
    }
}
