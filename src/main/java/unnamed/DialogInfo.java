package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a remove dialog shows for one home item: title, optional message, the button labels with
 * their ids, which button uninstalls (-1 for none) and the package it uninstalls.
 */
public final class DialogInfo implements Parcelable {
    public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
        @Override
        public DialogInfo createFromParcel(Parcel in) {
            return new DialogInfo(in.readParcelable(LauncherItemEntity.class.getClassLoader()), in.readString(),
                    in.readString(), in.createStringArray(), in.createIntArray(), in.readInt(), in.readString());
        }

        @Override
        public DialogInfo[] newArray(int size) {
            return new DialogInfo[size];
        }
    };

    public final LauncherItemEntity item;
    public final String title;
    public final String message;
    public final String[] buttons;
    public final int[] buttonIds;
    public final int uninstallIndex;
    public final String packageName;

    public DialogInfo(LauncherItemEntity item, String title, String message, String[] buttons, int[] buttonIds,
            int uninstallIndex, String packageName) {
        this.item = item;
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.buttonIds = buttonIds;
        this.uninstallIndex = uninstallIndex;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(item, flags);
        out.writeString(title);
        out.writeString(message);
        out.writeStringArray(buttons);
        out.writeIntArray(buttonIds);
        out.writeInt(uninstallIndex);
        out.writeString(packageName);
    }
}
