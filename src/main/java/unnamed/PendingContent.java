package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the edit-icon container is to show next: type 1 carries the app entry itself; other types
 * name the package (and user) whose entry is loaded first.
 */
public final class PendingContent implements Parcelable {
    public final int type;
    public final AppInfo entry;
    public final String packageName;
    public final long userId;

    public PendingContent(int type, AppInfo entry, String packageName, long userId) {
        this.type = type;
        this.entry = entry;
        this.packageName = packageName;
        this.userId = userId;
    }

    public static final Creator<PendingContent> CREATOR = new Creator<PendingContent>() {
        @Override
        public PendingContent createFromParcel(Parcel in) {
            int type = in.readInt();
            String packageName = in.readString();
            long userId = in.readLong();
            // The entry is not parcelled; a restored state loads it again by package.
            return new PendingContent(type == 1 ? 2 : type, null, packageName, userId);
        }

        @Override
        public PendingContent[] newArray(int size) {
            return new PendingContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(packageName);
        out.writeLong(userId);
    }
}
