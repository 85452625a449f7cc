package tracker;

import android.os.SystemClock;

/** Whether the home screen is paused and since when; HomeActivity reports its pause and resume. */
public final class PauseTracker {
    private static final PauseTracker INSTANCE = new PauseTracker();

    public boolean paused;
    public long pausedAt;

    public static PauseTracker getInstance() {
        return INSTANCE;
    }

    public void onPause() {
        paused = true;
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void onResume() {
        paused = false;
    }
}
