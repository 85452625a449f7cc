package unnamed;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * Resumes the cloud category lookup with the label rows whose category was never checked (what
 * GridWrapper kind 17 hands on through DelegatingHandler mode 11), once per process: the tracker
 * records that the full label load has started. Kind 0 runs quietly, with no card showing
 * progress; source names where it began.
 */
public final class QuickLabelsResolver {
    public final CategoryResumeTracker tracker;
    public final Context context;
    public final String source;
    public final int kind;

    public QuickLabelsResolver(CategoryResumeTracker tracker, Context context, String source, int kind) {
        this.tracker = tracker;
        this.context = context;
        this.source = source;
        this.kind = kind;
    }

    public final void onLabels(List labels) {
        synchronized (tracker) {
            if (tracker.started) {
                return;
            }
            tracker.started = true;
        }
        Logger5.logMessage("CloudCategory", "resuming " + labels.size() + " labels from " + source, true);
        AppLabelRepository repository = LauncherDatabase.getRepository(AppLabelRepository.class);
        repository.refreshCategories(labels, null);
    }
}
