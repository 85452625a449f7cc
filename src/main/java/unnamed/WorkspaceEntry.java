package unnamed;

import android.content.pm.LauncherActivityInfo;

import org.json.JSONObject;

/**
 * One item of a workspace backup: its stored json, its old id and parent, and what it was
 * resolved to (an activity, a shortcut or a widget) along with its badge.
 */
public final class WorkspaceEntry {
    public final JSONObject json;
    public final long sourceId;
    public final long sourceContainerId;
    public LauncherActivityInfo activityInfo;
    public ShortcutInfo shortcut;
    public BadgeInfo widget;
    public BadgeInfo badge;

    public WorkspaceEntry(JSONObject json) {
        this.json = json;
        this.sourceId = json.optLong("id", 0L);
        this.sourceContainerId = json.optLong("container", 0L);
    }
}
