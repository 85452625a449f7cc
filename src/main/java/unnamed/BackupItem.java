package unnamed;

import android.content.pm.LauncherActivityInfo;

import org.json.JSONObject;

/**
 * One workspace row read from a backup, with what the restore resolved for it: the activity it
 * launches, its shortcut or its widget. oldId and containerId are the ids the row had on the
 * backed-up device.
 */
public class BackupItem {
    public final JSONObject json;
    public final long oldId;
    public final long containerId;
    public LauncherActivityInfo activityInfo;
    public ShortcutBackup shortcut;
    public WidgetBackup widget;

    public BackupItem(JSONObject json) {
        this.json = json;
        this.oldId = json.optLong("sourceId", 0L);
        this.containerId = json.optLong("sourceContainerId", 0L);
    }
}
