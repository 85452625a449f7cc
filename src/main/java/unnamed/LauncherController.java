package unnamed;

/**
 * What the guide chips ask of the launcher (BaseLauncherActivity.controller()): a swipe to a
 * target and the app filter. The filter is the applied query (SwipeState.currentQuery); a new one
 * goes through the query task (TaskRunnable 1), which makes it the applied one once the database
 * is ready.
 */
public final class LauncherController {
    public final BaseLauncherActivity activity;
    /** The target the accepted swipe asked for (kind 10: position is the page kind, length the page). */
    public GuidePosition swipeTarget;

    public LauncherController(BaseLauncherActivity activity) {
        this.activity = activity;
    }

    /** Refused while the launcher is going away. */
    public boolean trySwipe(GuidePosition target) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        swipeTarget = target;
        return true;
    }

    public void cancelSwipe() {
        swipeTarget = null;
    }

    /** Drops the title filter; a text and count filter stays. */
    public void clearFilter() {
        AppQuery query = SwipeState.currentQuery;
        if (query != null && query.text != null && !query.text.isEmpty()) {
            apply(new AppQuery(null, query.text, query.status));
        } else {
            clearAllFilters();
        }
    }

    /** Filters the apps by title; an empty title is refused. */
    public boolean trySetQuery(String title) {
        if (title == null || title.trim().isEmpty()) {
            return false;
        }
        apply(new AppQuery(title, null, 0));
        return true;
    }

    public void clearAllFilters() {
        SwipeState.currentQuery = null;
    }

    /** Filters the apps by text and count, keeping the title filter; a negative count is refused. */
    public boolean trySetRange(int count, String text) {
        if (count < 0) {
            return false;
        }
        AppQuery query = SwipeState.currentQuery;
        apply(new AppQuery(query == null ? null : query.title, text, count));
        return true;
    }

    private void apply(AppQuery query) {
        new TaskRunnable(1, activity, query).run();
    }
}
