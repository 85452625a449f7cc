/*
 * Handles a click on a CloudCategoryEntryManager, with the mode choosing the action. Mode 0
 * schedules a main-thread call through CategoryResumeTracker with a preference listener, but only
 * when a LauncherDatabase instance exists. Any other mode stores a dismissed flag and hides the
 * entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class CloudLibraryClickListener implements View.OnClickListener {
    public final int mode;
    public final CloudCategoryEntryManager owner;

    public CloudLibraryClickListener(CloudCategoryEntryManager panel, int i) {
        this.mode = i;
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CloudCategoryEntryManager cloudCategoryPanel = this.owner;
        switch (i) {
            case 0:
                Context context = (Context) cloudCategoryPanel.context;
                SwitchDelegate switchDelegate = new SwitchDelegate(28, this);
                // Without a database instance, the click does nothing.
                if (LauncherDatabase.instance != null) {
                    CategoryResumeTracker tracker = CategoryResumeTracker.INSTANCE;
                    PreferenceChangeListener listener = new PreferenceChangeListener(switchDelegate);
                    ThreadUtils.runOnMainThread(new DeferredCall(tracker, context, listener, 18));
                    return;
                }
                return;
            default:
                // The flag is written asynchronously under a fixed key, and the entry is hidden
                // right away without waiting for the write.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_library_entry_dismissed");
                cloudCategoryPanel.setEntryVisible(false);
                return;
        }
    }
}
