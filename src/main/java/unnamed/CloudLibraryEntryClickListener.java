package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One listener class serves both entry actions. The int chosen at construction picks the branch: 0
 * posts a service task, and any other value dismisses the entry.
 */
public final class CloudLibraryEntryClickListener implements View.OnClickListener {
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
                    ClickResultCallback callback = new ClickResultCallback(2, this);
                    // Only dispatched while a current state is present.
                    if (GlobalState.current != null) {
                        EntryService service = EntryService.INSTANCE;
                        CallbackAdapter adapter = new CallbackAdapter(callback);
                        TaskRunner.post(new ServiceTask(service, context, adapter, 15));
                    }
                    return;
                }
            default:
                // The dismissal is stored in the cache store under this key before the entry is
                // hidden. Any action other than 0 lands here.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_library_entry_dismissed");
                cloudCategoryEntryManager.setEntryVisible(false);
                return;
        }
    }
}
