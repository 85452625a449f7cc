/*
 * Handles a click on the cloud category library entry, with the behavior picked by the action code
 * given at construction. Action 0 posts a TaskRunnable11 to TaskRunner, built from
 * CategoryResumeTracker.INSTANCE, the manager's context and a FolderStateListener wrapping a
 * DelegatingHandler that points back at this listener, but only while LauncherDatabase.instance is
 * set. Every other action stores a dismissal flag in CacheStore and hides the entry through the
 * manager.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class CloudLibraryEntryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 posts the background task, and any other value dismisses
     * the entry.
     */
    public final int action;
    public final CloudCategoryEntryManager manager;

    public CloudLibraryEntryClickListener(
            CloudCategoryEntryManager cloudCategoryEntryManager, int action) {
        this.action = action;
        this.manager = cloudCategoryEntryManager;
    }

    @Override
    public final void onClick(View view) {
        CloudCategoryEntryManager cloudCategoryEntryManager = this.manager;
        switch (this.action) {
            case 0:
                {
                    // The manager's own context (as CloudLibraryClickListener reads it).
                    Context context = (Context) cloudCategoryEntryManager.context;
                    DelegatingHandler callback = new DelegatingHandler(2, this);
                    // Only dispatched while the launcher database (the label store) is open.
                    if (LauncherDatabase.instance != null) {
                        CategoryResumeTracker service = CategoryResumeTracker.INSTANCE;
                        FolderStateListener adapter = new FolderStateListener(callback);
                        TaskRunner.post(new TaskRunnable11(service, context, adapter, 15));
                    }
                    return;
                }
            default:
                // Records the dismissal under this cache key before asking the manager to hide the
                // entry.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_library_entry_dismissed");
                cloudCategoryEntryManager.setEntryVisible(false);
                return;
        }
    }
}
