/*
 * Immutable record of a task's identity, status and timing. The constructor turns every null
 * string into an empty one, so the fields are never null. withUpdate copies a record with a new
 * status, message, retry count and title, and sets updateTime to the current clock.
 */
package unnamed;

import android.text.TextUtils;

public final class TaskRecord {
    public final String key;
    public final String packageName;
    public final String className;
    public final String hostName;
    public final String status;
    public final String message;
    public final String title;
    public final long startTime;
    public final long updateTime;
    public final String label;
    public final int retryCount;
    public final boolean enabled;

    /**
     * Parameter order differs from field order: status comes second, and message and label come
     * after the enabled flag.
     */
    public TaskRecord(
            String key,
            String status,
            String packageName,
            String className,
            String hostName,
            String title,
            long startTime,
            long updateTime,
            boolean enabled,
            String message,
            int retryCount,
            String label) {
        this.key = key != null ? key : "";
        this.status = status != null ? status : "";
        this.packageName = packageName != null ? packageName : "";
        this.className = className != null ? className : "";
        this.hostName = hostName != null ? hostName : "";
        this.title = title != null ? title : "";
        this.startTime = startTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.message = message != null ? message : "";
        this.retryCount = retryCount;
        this.label = label != null ? label : "";
    }

    public static TaskRecord withUpdate(TaskRecord task, String status, String message, int retryCount, String title) {
        // Keeps key, package, class, host, startTime, enabled and label from the old record; only
        // the four arguments and updateTime change.
        return new TaskRecord(task.key, status, task.packageName, task.className, task.hostName, title, task.startTime, System.currentTimeMillis(), task.enabled, message, retryCount, task.label);
    }

    /**
     * Matches on package, class and host only; key, status and the other fields play no part. A
     * null in the argument never equals one of this record's empty-string fields.
     */
    public boolean matchesKey(AccountInfo key) {
        return TextUtils.equals(packageName, key.packageName) &&
                TextUtils.equals(className, key.className) &&
                TextUtils.equals(hostName, key.hostName);
    }

    public boolean isSuccess() {
        // Case-sensitive exact match; a null status was stored as "", so it reads as not
        // successful.
        return "success".equals(status);
    }
}
