/*
 * A key for one activity, built from an int id, the activity's canonical class name and its
 * Intent, which can also be written to a Parcel. Two keys are equal only when all three parts
 * match.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityKey extends BaseParcelable {

    public static final Parcelable.Creator<ActivityKey> CREATOR = new ParcelableCreator(13);

    public final int taskId;
    public final String className;
    public final Intent intent;

    public ActivityKey(int taskId, String className, Intent intent) {
        this.taskId = taskId;
        this.className = className;
        this.intent = intent;
    }

    public static ActivityKey fromActivity(Activity activity) {
        // The taskId field receives activity.hashCode(), the hash of the activity object itself.
        return new ActivityKey(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public int hashCode() {
        // Only taskId is hashed; equal keys always share taskId, so this agrees with equals.
        return taskId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActivityKey)) return false;
        ActivityKey activityKey = (ActivityKey) obj;
        return taskId == activityKey.taskId && Objects.equals(className, activityKey.className) && Objects.equals(intent, activityKey.intent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = AppUtils3.beginHeader(dest, 20293);
        // The field-1 header, written with the pair 1 and 4, must come directly before the raw
        // taskId int. Fields 2 and 3 follow it.
        AppUtils3.writeIntPair(dest, 1, 4);
        dest.writeInt(taskId);
        AppUtils3.writeStringField(dest, 2, className);
        AppUtils3.writeParcelableField(dest, 3, intent, flags);
        // Must come after every field, since it closes the block opened by beginHeader at start.
        AppUtils3.finishHeader(dest, start);
    }
}
