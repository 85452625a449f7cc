/*
 * Runs one action on a launcher item. The integer type fixed at construction picks the action, and
 * execute reads the item's entity and the host's component context to carry it out. Types 0 and 1
 * first parse the entity's flattened component name and log, then stop, when it cannot be parsed.
 * The other types hand the item to a delete dialog, to the host, to an unlock check, or to the
 * launcher model's window manager.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class AppActionTask implements ShortcutAction {

    /**
     * Picks the branch in execute. Values 0 to 4 each have their own case, and any other value
     * reaches the default case.
     */
    public final int type;

    public final ActionHost host;

    public final ImageInfo item;

    public AppActionTask(ActionHost actionHost, ImageInfo imageInfo, int type) {
        this.type = type;
        this.host = actionHost;
        this.item = imageInfo;
    }

    @Override
    public final void execute() {
        int type = this.type;
        ActionHost actionHost = this.host;
        ImageInfo imageInfo = this.item;
        switch (type) {
            case 0: {
                LauncherItemEntity homeMetadata = imageInfo.item;
                // In both branches 0 and 1, an item with no entity ends the action without a log
                // entry or a toast.
                if (homeMetadata != null) {
                    ComponentName componentName = ComponentName.unflattenFromString(homeMetadata.componentName);
                    if (componentName == null) {
                        Logger5.logMessage("appInfo", "componentName is null, converted from " + homeMetadata.componentName, false);
                        return;
                    }
                    // Only the package part of the parsed name is used. For example, a flattened
                    // "pkg/.Main" opens the details for "pkg".
                    AppUtils.openAppDetails((Context) actionHost.componentContext, componentName.getPackageName());
                    return;
                }
                return;
            }
            case 1: {
                LauncherItemEntity homeMetadata = imageInfo.item;
                if (homeMetadata != null) {
                    ComponentName componentName = ComponentName.unflattenFromString(homeMetadata.componentName);
                    if (componentName == null) {
                        ToastUtil.show(R.string.share_app_failed);
                        Logger5.logMessage("shareApp", "componentName is null, converted from " + homeMetadata.componentName, false);
                        return;
                    }
                    AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    // The key combines the entity's user id and component name. When it comes back
                    // empty, nothing is posted and the share ends without any message.
                    String key = CliSetupUtils.buildKeyString(homeMetadata.userId, homeMetadata.componentName);
                    TaskDispatcher2 taskDispatcher = new TaskDispatcher2(this, componentName, false, 14);
                    if (!TextUtils.isEmpty(key)) {
                        // The repository, the key and the dispatcher are handed to a task run
                        // through runOnMainThread. The dispatcher was built with this task and the
                        // parsed component.
                        AsyncDataStore.runOnMainThread(new LabelLookupTask(appLabelRepository, key, taskDispatcher, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 2:
                DeleteDialogUtils.showDeleteDialog((ComponentContext) actionHost.componentContext, imageInfo.item, actionHost.getTarget());
                return;
            case 3:
                ActionHost.performAction(actionHost, imageInfo, 1, 1);
                return;
            case 4:
                // The follow-up TaskRunnable8 wraps this task and is passed to runIfUnlocked
                // together with the item. The metadata repository is passed cast to the hidden-app
                // store type.
                AppUtils5.runIfUnlocked((ComponentContext) actionHost.componentContext, (AbstractHiddenAppStore) ServiceLocator2.get(HomeMetadataRepository.class, true), imageInfo.item, new TaskRunnable8(1, this));
                return;
            default: {
                // Sends a window-container change keyed by the entity's id, with the entity
                // wrapped in an overlay event, to the window manager of the activity's launcher
                // model.
                LauncherItemEntity homeMetadata = imageInfo.item;
                ((LocalWindowManager) ((BaseLauncherActivity) ((ComponentContext) actionHost.componentContext)).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(12, homeMetadata.id, 1, new OverlayEvent(0, homeMetadata)));
                return;
            }
        }
    }
}
