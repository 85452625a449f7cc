package hidelock;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

/**
 * What the pattern lock screen is opened for, handed to it under "lock_pass_task_bundle":
 * taskType 0 sets (or checks) the pattern, 1 changes it, 2 unlocks and then launches target as
 * the user extra.
 */
public class ThemeColors implements Parcelable {
    public int taskType;
    public ComponentName target;
    public UserHandle extra;

    public ThemeColors() {
    }

    public ThemeColors(int taskType, ComponentName target, UserHandle extra) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
    }

    protected ThemeColors(Parcel in) {
        taskType = in.readInt();
        target = in.readParcelable(ComponentName.class.getClassLoader());
        extra = in.readParcelable(UserHandle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskType);
        dest.writeParcelable(target, flags);
        dest.writeParcelable(extra, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThemeColors> CREATOR = new Creator<ThemeColors>() {
        @Override
        public ThemeColors createFromParcel(Parcel in) {
            return new ThemeColors(in);
        }

        @Override
        public ThemeColors[] newArray(int size) {
            return new ThemeColors[size];
        }
    };
}
