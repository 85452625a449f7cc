package unnamed;

import android.view.View;

/**
 * One app launch: the app's key and a detail string, the view it was launched from, where that
 * view sat (0 unknown, 1 desktop, 2 open folder) and that source's name, and when it happened.
 */
public final class LaunchRecord {
    public final String key;
    public final String detail;
    public final View view;
    public final int source;
    public final String sourceName;
    public final long launchTime;

    public LaunchRecord(String key, String detail, View view, int source, String sourceName, long launchTime) {
        this.key = key;
        this.detail = detail;
        this.view = view;
        this.source = source;
        this.sourceName = sourceName;
        this.launchTime = launchTime;
    }
}
