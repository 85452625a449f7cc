/*
 * Carries out desk requests against a LauncherLayout. Most entries return early once the layout is
 * destroyed, and database writes go to its writeExecutor after pendingReloads is raised. App
 * launches pass a hidden app through an unlock prompt before starting it, and a failed start shows
 * a toast through startSafely instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class DeskActionHandler implements DeskHost {
    public final LauncherLayout host;
    /** The desk's widget repair state; a finished repair (RepairTask, RunnableTask3 13) resets it to null. */
    public final androidx.lifecycle.MutableLiveData state = new androidx.lifecycle.MutableLiveData();

    public DeskActionHandler(LauncherLayout host) {
        this.host = host;
    }

    public void startTask(long itemId, String packageName, String className)
    {
        LauncherLayout layout = this.host;
        // A destroyed layout ignores the request, and the reload count is left unchanged.
        if (layout.destroyed4) {
            return;
        }
        Context appCtx = layout.getContext().getApplicationContext();
        // Raised before the job is queued, so the layout sees a reload pending from the moment of
        // the call.
        layout.pendingReloads++;
        // The job gets the application context, not the view's context.
        layout.writeExecutor.execute(
                new BackgroundJob(layout, itemId, packageName, className, appCtx, 0));
    }

    public void updateItems(ArrayList items, UnaryOperator transformer, String collapsedKey) {
        DeskSyncResult folderData;
        LauncherLayout layout = this.host;
        if (layout.homeView == null) {
            folderData = null;
        } else {
            folderData = layout.homeView.pinnedFolder;
        }
        DeskSyncResult folder = folderData;
        // Needs a pinned folder with a non-zero desk id; without one, nothing is queued.
        if (folder == null || folder.deskId == 0L) {
            return;
        }
        // No transformer and no items leave nothing to send, so nothing is queued.
        if (transformer == null && items.isEmpty()) {
            return;
        }
        LauncherAppItem collapsedItem = null;
        if (collapsedKey != null && layout.profileTracker != null) {
            collapsedItem = layout.profileTracker.resolveComponent(collapsedKey);
        }
        // A collapsed key that doesn't resolve drops the transformer, so the operator gets only
        // the keys. A missing profile tracker has the same effect.
        if (collapsedKey != null && collapsedItem == null) {
            transformer = null;
        }
        ArrayList indices = new ArrayList();
        int i = 0;
        while (i < items.size()) {
            // Each item must be an IndexedReader, and only its key is passed on.
            IndexedReader removed = (IndexedReader) items.get(i);
            indices.add(removed.key);
            i++;
        }
        long folderId = folder.deskId;
        RemoveItemsOperator removeOp = new RemoveItemsOperator(indices, transformer);
        layout.writeExecutor.execute(
                new TaskRunnable9(
                        layout, folderId, removeOp, collapsedItem, 0));
    }

    public void excludeFromRecommend(String itemKey) {
        LauncherLayout layout = this.host;
        if (layout.destroyed4 || layout.state == null) {
            return;
        }
        DelegatingHandler current = PageManager.getExcludedRefs();
        try {
            DelegatingHandler updated;
            UserSerialCache shared = Shared.INSTANCE;
            // A key already in the current user's excluded set leaves the list as it is.
            if (CollectionUtils.toKeySet(current, shared.getSerialNumber(android.os.Process.myUserHandle())).contains(itemKey)) {
                updated = current;
            } else {
                // The list is copied, so the stored list isn't changed in place before the new
                // handler is built.
                ArrayList excluded = new ArrayList((List) current.target);
                DeskAppRef ref = DeskAppRef.parseAppKey(itemKey);
                excluded.add(ref);
                updated = DelegatingHandler.create(excluded);
            }
            // An identity comparison: the preference is written only when a new handler was built.
            if (updated != current) {
                LauncherLayout.getPrefs().recommendExcluded.setValue(AppListUtils.buildSourceId(updated));
            }
        } catch (IllegalArgumentException e) {
            Logger5.logMessage("DeskRecommendPrefs", "exclude refused: " + e.getMessage(), true);
        }
        layout.loadIcons();
    }

    public DeskSyncResult getCurrentItem() {
        LauncherLayout layout = this.host;
        // Null while the layout is destroyed, before it is initialized, or when there is no home
        // view.
        DeskSyncResult pinned = !layout.destroyed4 && layout.initialized && layout.homeView != null
                ? layout.homeView.pinnedFolder
                : null;
        return pinned;
    }

    public void launchItem(View view, String key) {
        LauncherLayout layout = this.host;
        LauncherAppItem item = layout.profileTracker == null
                ? null
                : layout.profileTracker.resolveComponent(key);
        // Checked after the lookup, so the key is resolved even when the layout turns out to be
        // destroyed.
        if (layout.destroyed4 || item == null) {
            return;
        }
        BaseActivity activity = layout.presenter;
        AbstractHiddenAppStore hiddenStore =
                (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        String url = item.getPackageName();
        String label;
        // An empty custom label falls back to the app label, and a null label falls back to an
        // empty string.
        if (TextUtils.isEmpty(item.customLabel)) {
            label = item.label;
        } else {
            label = item.customLabel;
        }
        if (label == null) {
            label = "";
        }
        // This task is run either directly or through the unlock prompt.
        TaskRunner launchTask = new TaskRunner(22, layout, item);
        // A hidden app, looked up by package name, is launched only through the prompt, which also
        // receives a LaunchTask(1).
        if (hiddenStore.isHidden(url)) {
            AppUtils5.showAuthPrompt(activity, label, launchTask, new LaunchTask(1));
        } else {
            launchTask.run();
        }
    }

    public void openHomeOptions() {
        LauncherLayout layout = this.host;
        if (layout.destroyed4 || layout.hostServices == null) {
            return;
        }
        Activity activity = (Activity) ((TaskDispatcher2) layout.hostServices).primary;
        // A finishing or destroyed activity can't host the settings page, so nothing opens.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LauncherSettings.openPage(activity, R.string.setting_home_options);
    }

    /**
     * Starts the app of a package (recommendation rows, the package menu). A hidden app asks for
     * the unlock first, as launchItem does.
     */
    public void openPackage(String packageName) {
        LauncherLayout layout = this.host;
        if (layout.destroyed4 || TextUtils.isEmpty(packageName)) {
            return;
        }
        Context context = layout.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // When the package has no launch entry, a toast is shown instead of a start.
        if (intent == null) {
            Toast.makeText(context, R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Runnable start = () -> startSafely(context, intent);
        AbstractHiddenAppStore hiddenStore =
                (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        if (hiddenStore.isHidden(packageName)) {
            // The prompt shows the package name, since no label is looked up here.
            AppUtils5.showAuthPrompt(layout.presenter, packageName, start, new LaunchTask(1));
        } else {
            start.run();
        }
    }

    /** The system page of a package's details. */
    public void showPackageInfo(View anchor, String packageName) {
        LauncherLayout layout = this.host;
        if (layout.destroyed4 || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (anchor != null) {
            // Without an anchor, the intent carries no source bounds.
            intent.setSourceBounds(DeskView.viewBounds(anchor));
        }
        startSafely(layout.getContext(), intent);
    }

    /** The desk's customisation page is the home options page. */
    public void openCustomization() {
        openHomeOptions();
    }

    /**
     * Gives a desk item its own title and icon; empty values put the app's own back. The row is
     * written off the main thread and the layout reloads afterwards.
     */
    public void renameItem(long itemId, String title, String iconPath) {
        LauncherLayout layout = this.host;
        if (layout.destroyed4) {
            return;
        }
        layout.pendingReloads++;
        layout.writeExecutor.execute(() -> {
            HomeMetadataRepository repository = LauncherLayout.getFeatureProvider();
            LauncherItemEntity item = repository.getById(itemId);
            // A missing row is skipped, but the caches are still cleared on the main thread.
            if (item != null) {
                item.displayLabel = TextUtils.isEmpty(title) ? null : title;
                item.customIconPath = TextUtils.isEmpty(iconPath) ? null : iconPath;
                repository.saveMeta(item, null);
            }
            ThreadUtils.runOnMain(() -> LauncherLayout.clearCaches(layout));
        });
    }

    public static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
    }
}
