package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the item remove dialog shows for one desk item: title, optional message, one button per
 * label, the action value of each button (1 remove, 2 uninstall), which button is drawn as
 * destructive (-1 none) and the package to uninstall. It travels to the dialog module as its
 * payload.
 */
public final class DeleteDialog implements Parcelable {
    public static final Parcelable.Creator<DeleteDialog> CREATOR = new Parcelable.Creator<DeleteDialog>() {
        @Override
        public DeleteDialog createFromParcel(Parcel in) {
            LauncherItemEntity meta = in.readParcelable(LauncherItemEntity.class.getClassLoader());
            String title = in.readString();
            String message = in.readString();
            String[] labels = in.createStringArray();
            int[] actions = in.createIntArray();
            int destructiveIndex = in.readInt();
            String packageName = in.readString();
            return new DeleteDialog(meta, title, message, labels, actions, destructiveIndex, packageName);
        }

        @Override
        public DeleteDialog[] newArray(int size) {
            return new DeleteDialog[size];
        }
    };

    public final LauncherItemEntity meta;
    public final String title;
    public final String message;
    public final String[] labels;
    public final int[] actions;
    public final int destructiveIndex;
    public final String packageName;

    public DeleteDialog(LauncherItemEntity meta, String title, String message, String[] labels, int[] actions,
                        int destructiveIndex, String packageName) {
        this.meta = meta;
        this.title = title;
        this.message = message;
        this.labels = labels;
        this.actions = actions;
        this.destructiveIndex = destructiveIndex;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(meta, flags);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeStringArray(labels);
        dest.writeIntArray(actions);
        dest.writeInt(destructiveIndex);
        dest.writeString(packageName);
    }
}
