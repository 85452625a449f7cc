/*
 * Deferred tile launch. It captures the screen, view, app snapshot and time at construction and
 * hands them to MetroScreen.launchTile when run. Both switch branches make the same call.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationRunnable implements Runnable {
    public final int classId;
    public final MetroScreen screen;
    public final View view;
    public final AppInfo snapshot;
    public final long time;

    public ViewAnimationRunnable(MetroScreen metroScreen, View view, AppInfo preferenceSnapshot, long j, int i) {
        this.classId = i;
        this.screen = metroScreen;
        this.view = view;
        this.snapshot = preferenceSnapshot;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        // These values were fixed at construction, so the launch uses the state from when the
        // runnable was created, not from when it runs.
        long j = this.time;
        AppInfo preferenceSnapshot = this.snapshot;
        View view = this.view;
        MetroScreen metroScreen = this.screen;
        switch (i) {
            case 0:
                metroScreen.launchTile(view, preferenceSnapshot, j);
                return;
            default:
                metroScreen.launchTile(view, preferenceSnapshot, j);
                return;
        }
    }
}
