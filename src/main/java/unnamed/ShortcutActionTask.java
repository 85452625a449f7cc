/*
 * Runs one popup action for a launcher item, chosen by actionType. 0 opens the app's details, 1
 * starts a label lookup whose callback shares the app, 2 shows the delete dialog, 3 applies a 1 by
 * 1 folder size, 4 goes through AppUtils5.runIfUnlocked, and 6 dispatches rename window changes.
 * Any other value, such as 5 or 7, dispatches a data update. Actions 4 and 6 chain: action 4 hands
 * runIfUnlocked a new task of type 6 built from the same resizer and item.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class ShortcutActionTask implements PopupAction, Runnable {
    public final int actionType;
    public final LargeFolderResizer resizer;
    public final ImageInfo appItem;

    /**
     * The parameter order (resizer, item, actionType) differs from the order in which the fields
     * are declared.
     */
    public ShortcutActionTask(LargeFolderResizer largeFolderResizer, ImageInfo appItem, int actionType) {
        this.actionType = actionType;
        this.resizer = largeFolderResizer;
        this.appItem = appItem;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                LauncherItemEntity item = this.appItem.item;
                // A null item turns actions 0 and 1 into no-ops.
                if (item != null) {
                    final String componentName = item.componentName;
                    // unflattenFromString returns null for text that lacks a "package/class"
                    // separator; that case is logged and ends the action.
                    ComponentName componentFromString = ComponentName.unflattenFromString(componentName);
                    if (componentFromString == null) {
                        ViewHelper.logEvent("appInfo", "componentName is null, converted from " + componentName, false);
                        return;
                    }

                    // The resizer's contextHolder is expected to be a Context here, and a
                    // WindowHost or ComponentContext in the other actions.
                    Context context = (Context) this.resizer.contextHolder;
                    AppUtils.openAppDetails(context, componentFromString.getPackageName());
                    return;
                }
                return;
            }
            case 1: {
                LauncherItemEntity item = this.appItem.item;
                if (item != null) {
                    final String componentName = item.componentName;
                    ComponentName componentFromString = ComponentName.unflattenFromString(componentName);
                    if (componentFromString == null) {
                        // A failure is reported to the user through the share_app_failed string,
                        // and is also logged.
                        ApkSigningBlockVerifier.dispatchIntEvent(R.string.share_app_failed);
                        ViewHelper.logEvent("shareApp", "componentName is null, converted from " + componentName, false);
                        return;
                    }

                    AppLabelRepository labelRepository = AppContainer.instance.get(AppLabelRepository.class);
                    // The key is built from the item's userId and component. An empty key means no
                    // lookup is submitted, so the action silently does nothing.
                    final String userKey = ApkSigningBlockVerifier.buildUserKey(item.userId, item.componentName);
                    // The callback carries this task and the parsed component, so the lookup
                    // result can be tied back to the app.
                    ComponentTask callback = new ComponentTask(5, this, componentFromString);
                    if (!TextUtils.isEmpty(userKey)) {
                        final LabelLookupTask task = new LabelLookupTask(labelRepository, userKey, callback, 0);
                        DaoBase.submit(task);
                    }
                    return;
                }
                return;
            }
            case 2: {
                final LauncherItemEntity item1 = this.appItem.item;
                final LargeFolderResizer folderResizer = this.resizer;
                // item is passed on as-is here, even when it is null.
                DialogUtils.showDeleteDialog((WindowHost) folderResizer.contextHolder, item1, folderResizer.getOpenFolder());
                return;
            }
            case 3:
                // Action 3 always applies a size of 1 by 1.
                LargeFolderResizer.applyFolderSize(this.resizer, this.appItem, 1, 1);
                return;
            case 4:
                // The type-6 follow-up task is the one that does the rename, so it runs only if
                // runIfUnlocked runs it.
                AppUtils5.runIfUnlocked((ComponentContext) this.resizer.contextHolder,
                        (AbstractHiddenAppStore) ServiceLocator2.get(HomeMetadataRepository.class, true), this.appItem.item, new ShortcutActionTask(this.resizer, this.appItem, 6));
                return;
            case 6: {
                // Rename after the unlock, as TaskRunnable8 1 does for the home popup: the folder
                // window (7) gets the item's model, then its update 2 focuses the name editor.
                LocalWindowManager writer = (LocalWindowManager) ((BaseLauncherActivity) (WindowHost) resizer.contextHolder).getLauncherModel().windowManager;
                // Unlike actions 0 and 1, this action reads item.id with no null check.
                long id = this.appItem.item.id;
                writer.dispatchOperation(new WindowContainerChange(7, id, 1, new OverlayEvent(1, FolderInfoHolder.forItem(this.appItem))));
                writer.dispatchOperation(new WindowContainerChange(7, id, 2, new OverlayEvent(2, null)));
                return;
            }
            default: {
                LauncherItemEntity item1 = this.appItem.item;
                // item must be non-null, because item1.id is read when building the message.
                OverlayEvent dataUpdate = new OverlayEvent(0, item1);
                ((LocalWindowManager) ((BaseLauncherActivity) (WindowHost) resizer.contextHolder).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(12, item1.id, 1, dataUpdate));
            }
        }


    }
}
