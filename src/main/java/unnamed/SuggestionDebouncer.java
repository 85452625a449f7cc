package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the latest suggestion query after a pause; cancel drops the one still waiting. */
public final class SuggestionDebouncer {
    public static final SuggestionDebouncer instance = new SuggestionDebouncer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public final synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
