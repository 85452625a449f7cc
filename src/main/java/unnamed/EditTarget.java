package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item an edit-icon window opens for, sent as an OverlayEvent payload. kind 1 is a launcher
 * entity (key = its component, id = its item id, entity kept), kind 2 an app label (key = its
 * package, id = its user id).
 */
public final class EditTarget implements Parcelable {
    public static final Parcelable.Creator<EditTarget> CREATOR = new Parcelable.Creator<EditTarget>() {
        @Override
        public EditTarget createFromParcel(Parcel in) {
            EditTarget target = new EditTarget();
            target.kind = in.readInt();
            target.key = in.readString();
            target.id = in.readLong();
            target.entity = in.readParcelable(LauncherItemEntity.class.getClassLoader());
            return target;
        }

        @Override
        public EditTarget[] newArray(int size) {
            return new EditTarget[size];
        }
    };

    public int kind;
    public LauncherItemEntity entity;
    public String key;
    public long id;

    public EditTarget() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(key);
        dest.writeLong(id);
        dest.writeParcelable(entity, flags);
    }

    @Override
    public String toString() {
        return "EditTarget[kind:" + kind + ", key:" + key + ", id:" + id + "]";
    }
}
