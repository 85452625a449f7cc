/*
 * Builds and shows the remove-item confirmation for a launcher item, picking title and buttons by
 * item type, and finds the item's on-screen view through a chain of fallbacks. Items match by
 * positive id, else by key; a view that matched and was attached when its dialog opened is cached
 * weakly under that key for later lookups. The dialog is sent as an operation to the launcher's
 * window manager. Two small helpers map the night mode to a settings theme.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class DialogUtils {

    // Weak references to the views that last opened a delete dialog, keyed by item key
    public static final HashMap deleteTargetCache = new HashMap();

    // Dialog types registered beside the built-in 1, 2 and 4 (DialogModuleView), by type number
    public static final HashMap registeredTypes = new HashMap();

    /**
     * Single-button dialog: the remove label with button id 1, no message and -1 in the sixth
     * slot.
     */
    public static DialogInfo createRemoveDialogInfo(BaseActivity activity, LauncherItemEntity data, String title) {
        return new DialogInfo(
                data,
                title,
                null,
                new String[]{activity.getString(R.string.opr_item_remove_detail),},
                new int[]{1},
                -1,
                null);
    }

    /**
     * Does nothing when the item has no key; removal is synchronized on the cache map like every
     * other access to it.
     */
    public static void removeCachedTarget(LauncherItemEntity itemData) {
        String itemKey = getItemKey(itemData);
        if (TextUtils.isEmpty(itemKey)) {
            return;
        }
        HashMap hashMap = deleteTargetCache;
        synchronized (hashMap) {
            hashMap.remove(itemKey);
        }
    }

    /**
     * Needs both a parent and window attachment; a null target or view counts as detached.
     */
    public static boolean isViewAttached(DraggableItem target) {
        if (target != null && target.getView() != null) {
            View view = target.getView();
            return view.getParent() != null && view.isAttachedToWindow();
        }
        return false;
    }

    /**
     * Items with a positive id match by id only; others match by key, and TextUtils.equals treats
     * two null keys as equal. data must not be null.
     */
    public static boolean isSameItem(LauncherItemEntity data, DraggableItem target) {
        if (target == null || target.getMetaData() == null) {
            return false;
        }
        LauncherItemEntity targetData = target.getMetaData();
        return data.id > 0 ? targetData.id == data.id : TextUtils.equals(targetData.getKey(), data.getKey());
    }

    /**
     * A positive id gives "id:" plus the id, so id 42 gives "id:42"; otherwise a "key:"-prefixed
     * form of getKey, or null when the key is empty, which leaves the item out of the cache.
     */
    public static String getItemKey(LauncherItemEntity data) {
        if (data.id > 0) {
            return "id:" + data.id;
        }
        String key = data.getKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ConcatHelpers.concatTwo("key:", key);
    }

    public static void showDeleteDialog(WindowHost activity, LauncherItemEntity launcherItemEntity, DraggableItem target) {
        DialogInfo info;
        // From here on the found view's own metadata, not the caller's entity, decides the dialog.
        target = findDeleteTarget(activity, launcherItemEntity, target);
        if (target == null) {
            // Logged and dropped when no view can be found for the item.
            ViewHelper.logEvent("DialogUtils", "delete target missing for meta id: " + launcherItemEntity.id + ", type: " + launcherItemEntity.itemType, false);
            return;
        }
        LauncherItemEntity itemData = target.getMetaData();
        if (itemData == null) {
            ViewHelper.logEvent("DialogUtils", "delete target meta missing for meta id: " + launcherItemEntity.id + ", type: " + launcherItemEntity.itemType, false);
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        // Types 20000, 20001, 2000, 30000, 2001 and the custom range share the single-button
        // remove dialog with a type-specific title; types outside these get no dialog and are
        // logged.
        switch (itemData.itemType) {
            case 20000:
            case 20001:
                info = createRemoveDialogInfo(baseActivity, itemData, baseActivity.getString(R.string.edit_mode_remove_system_widget_tips, itemData.getLabel()));
                break;
            case 2000:
                info = createRemoveDialogInfo(baseActivity, itemData, baseActivity.getString(R.string.edit_mode_remove_folder_tips, itemData.getLabel()));
                break;
            case 10000:
                boolean showUninstall;
                // Uninstall is offered only when the component name parses, has a package,
                // resolves to a launcher activity for the item's user and that activity is not a
                // system one; any failed step clears packageName.
                ComponentName componentName = ComponentName.unflattenFromString(itemData.componentName);
                String packageName = null;
                if (componentName != null) {
                    packageName = componentName.getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        packageName = null;
                    } else {
                        LauncherActivityInfo activityInfo = AppUtils.findLauncherActivity(componentName, itemData.userId);
                        if (activityInfo == null || AppUtils.isSystemActivity(activityInfo)) {
                            packageName = null;
                        }
                    }
                }
                showUninstall = !TextUtils.isEmpty(packageName);
                String title = baseActivity.getString(R.string.edit_mode_remove_app_title, itemData.getLabel());
                String message = baseActivity.getString(R.string.edit_mode_remove_app_message);
                String[] buttons;
                int[] buttonIds;
                if (!showUninstall) {
                    buttons = new String[]{
                            baseActivity.getString(R.string.opr_item_remove_detail),};
                    buttonIds = new int[]{
                            1,};
                } else {
                    buttons = new String[]{
                            baseActivity.getString(R.string.opr_item_remove_detail),
                            baseActivity.getString(R.string.opr_app_uninstall),
                    };
                    buttonIds = new int[]{
                            1,
                            2};
                }
                // With uninstall, the buttons are remove (1) and uninstall (2), the sixth argument
                // becomes 1 and the package name is passed on; without it this matches
                // createRemoveDialogInfo.
                info = new DialogInfo(itemData, title, message, buttons, buttonIds,
                        showUninstall ? 1 : -1, packageName);
                break;
            case 30000:
                info = createRemoveDialogInfo(baseActivity, itemData, baseActivity.getString(R.string.edit_mode_remove_shortcut_tips, itemData.getLabel()));
                break;
            case 2001:
                info = createRemoveDialogInfo(baseActivity, itemData, baseActivity.getString(R.string.edit_mode_remove_widget_stack_tips, itemData.getLabel()));
                break;
            default:
                if (CompatUtils.isCustomErrorRange(itemData.itemType)) {
                    info = createRemoveDialogInfo(baseActivity, itemData, baseActivity.getString(R.string.edit_mode_remove_builtin_widget_tips, itemData.getLabel()));
                } else {
                    info = null;
                }
                break;
        }
        if (info == null) {
            ViewHelper.logEvent("DialogUtils", "unsupported delete dialog metaType: " + launcherItemEntity.itemType, false);
            return;
        }
        // Caches only a target that matches and is attached, so a later call with a detached or
        // missing view can still find it.
        if (isSameItem(itemData, target) && isViewAttached(target)) {
            String key = getItemKey(itemData);
            if (!TextUtils.isEmpty(key)) {
                HashMap hashMap = deleteTargetCache;
                synchronized (hashMap) {
                    hashMap.put(key, new WeakReference(target));
                }
            }
        }
        // The dialog config is wrapped in an OverlayEvent and a WindowContainerChange, then
        // dispatched through the launcher model's window manager.
        NoticeViewConfig popupViewConfig = new NoticeViewConfig(1, info, 260, 380, 56, 17, 0, 22, 32, 22, 22);
        LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) activity).getLauncherModel().windowManager;
        OverlayEvent data = new OverlayEvent(0, popupViewConfig);
        WindowContainerChange message = new WindowContainerChange(16, 10002, 1, data);
        windows.dispatchOperation(message);
    }

    /**
     * Tries in order: the passed target if it matches (attached or not), the item the action
     * handler holds now, the cached weak reference, then a search of the workspace by key; returns
     * null when nothing matches.
     */
    public static DraggableItem findDeleteTarget(WindowHost windowHost, LauncherItemEntity itemData, DraggableItem target) {
        if (isSameItem(itemData, target)) {
            return target;
        }
        // The item the launcher's action handler holds now (as DeleteDialogUtils reads it).
        Object held = ((ObservableValue) ((ShortcutActionHandler) ((BaseLauncherActivity) windowHost).launcherHost.touchController.touchState.popupHandler).state).get();
        DraggableItem current = held instanceof DraggableItem ? (DraggableItem) held : null;
        // The held item is used only if it matches and is attached.
        if (isSameItem(itemData, current) && isViewAttached(current)) {
            return current;
        }
        String itemKey = getItemKey(itemData);
        if (!TextUtils.isEmpty(itemKey)) {
            HashMap hashMap = deleteTargetCache;
            synchronized (hashMap) {
                WeakReference weakReference = (WeakReference) hashMap.get(itemKey);
                if (weakReference != null) {
                    DraggableItem candidate = (DraggableItem) weakReference.get();
                    // A cleared, mismatched or detached cache entry is removed so it is not
                    // checked again.
                    if (isSameItem(itemData, candidate) && isViewAttached(candidate)) {
                        return candidate;
                    }
                    hashMap.remove(itemKey);
                }
            }
        }
        List<DraggableItem> operations = (List<DraggableItem>) ((LauncherHost) windowHost).getWorkspace().getLauncherItemFactory().findItems(itemData.getKey());
        if (operations == null || operations.isEmpty()) {
            return null;
        }
        DraggableItem matchedTarget = null;
        // Exactly one matching view is required: a second match logs an ambiguity and returns null
        // instead of guessing.
        for (DraggableItem candidate : operations) {
            if (!isSameItem(itemData, candidate)) {
                continue;
            }
            if (matchedTarget != null) {
                ViewHelper.logEvent("DialogUtils", "ambiguous delete target for meta id: " + itemData.id + ", key: " + itemData.getKey(), false);
                return null;
            }
            matchedTarget = candidate;
        }
        return matchedTarget;
    }

    /** The context's night mode: 2 (night) or 1 (day), as AppCompatDelegate numbers them. */
    public static int getThemeMode(Context context) {
        return ThemeColors.isDarkMode(context) ? 2 : 1;
    }

    /** The launcher's theme for a night mode from getThemeMode. */
    public static int resolveTheme(Context context, int mode) {
        return mode == 2 ? R.style.TempSettingsNightTheme : R.style.TempSettingsDayTheme;
    }
}
