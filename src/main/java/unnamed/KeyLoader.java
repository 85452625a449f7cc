package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Finds the apps that the search's typed key names and hands them to the callback.
 */
public final class KeyLoader implements Runnable {
    public final AppLabelRepository repository;
    public final ListCallback callback;
    public final String appKey;
    public final int kind;

    public KeyLoader(AppLabelRepository repository, ListCallback callback, String appKey, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.appKey = appKey;
        this.kind = kind;
    }

    /**
     * The apps whose shown label contains the typed key, ignoring case, in stored order: kind 1 the
     * visible ones (the search's results), kind 0 the hidden ones (the CLI's unhide).
     */
    @Override
    public void run() {
        final String needle = appKey.toLowerCase(java.util.Locale.getDefault());
        repository.requestAll(list -> {
            java.util.ArrayList matches = new java.util.ArrayList();
            for (Object o : list) {
                LauncherAppItem app = (LauncherAppItem) o;
                if (app == null || app.hidden != (kind == 0)) {
                    continue;
                }
                String shown = app.getDisplayLabel();
                String label = shown != null ? shown : app.label;
                if (label != null && label.toLowerCase(java.util.Locale.getDefault()).contains(needle)) {
                    matches.add(app);
                }
            }
            callback.onResult(matches);
        });
    }
}
