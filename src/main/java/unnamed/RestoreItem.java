package unnamed;

import android.content.pm.LauncherActivityInfo;

import org.json.JSONObject;

/**
 * A workspace row of a backup during a restore: its ids and meta type, whether it is still to
 * be restored, and what was resolved for it.
 */
public final class RestoreItem {
    public final JSONObject row;
    public final long sourceId;
    public final long containerId;
    public final int itemType;
    public boolean included = true;
    public LauncherActivityInfo activityInfo;
    public RestoredWidget widget;
    public RestoredShortcut shortcut;

    public RestoreItem(JSONObject row) {
        this.row = row;
        this.sourceId = row.optLong("sourceId", 0L);
        this.containerId = row.optLong("sourceContainerId", 0L);
        this.itemType = row.optInt("metaType", -1);
    }

    public final int optInt(String key, int fallback) {
        return row.optInt(key, fallback);
    }

    public final long optLong(String key, long fallback) {
        return row.optLong(key, fallback);
    }

    public final String optString(String key, String fallback) {
        return row.optString(key, fallback);
    }
}
