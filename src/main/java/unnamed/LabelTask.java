package unnamed;

import java.util.ArrayList;

/** Loads app labels off the main thread; kind 12: the apps the drawer lists, to a ResultsCallback. */
public final class LabelTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;

    public LabelTask(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    /** Every stored label that AppFilter lets the launcher list and the user has not hidden, in table order. */
    public static ArrayList loadApps(AppLabelRepository repo) {
        repo.clearOnce();
        ArrayList apps = new ArrayList();
        for (Object item : ((AppLabelDao_Impl) repo.store).getAll()) {
            // Hidden apps (visibility bits 2, 4 and 8) stay out of the drawer; the hidden-apps page lists them.
            if (AppFilter.instance.accepts((LauncherAppItem) item) && (((LauncherAppItem) item).flags & 14) == 0) {
                apps.add(item);
            }
        }
        return apps;
    }

    @Override
    public final void run() {
        ((ResultsCallback) callback).onResults(loadApps((AppLabelRepository) target));
    }
}
