/*
 * Builds and shows the confirmation dialog for removing a launcher item. showDeleteDialog first
 * asks findDeleteTarget which on-screen view stands for the item. That lookup tries the passed
 * view, then the popup's current card, then a weakly held cache, then a search of the workspace's
 * items by key. The dialog's title and options are picked from the target's item type, and an
 * attached target is remembered in the cache. The dialog is then shown by dispatching a window
 * operation that carries a NoticeViewConfig. The cache is shared static state, and every access to
 * it here is synchronized on the map.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class DeleteDialogUtils {

    private static final String TAG = "DialogUtils";

    // Views that last opened a delete dialog, keyed by meta id or meta key.
    public static final HashMap<String, WeakReference<Deletable>> cache = new HashMap<>();

    /**
     * Builds the one-option dialog used for every type except apps: remove (value 1), no message,
     * and the same -1 and null package that showDeleteDialog passes for apps that can't be
     * uninstalled. The activity is only used to read the option's label.
     */
    public static DeleteDialog createRemoveDialog(BaseActivity launcher,
                                                  LauncherItemEntity meta,
                                                  String title) {
        return new DeleteDialog(
                meta,
                title,
                null,
                new String[]{launcher.getString(R.string.opr_item_remove_detail)},
                new int[]{1},
                -1,
                null
        );
    }

    /** Dismisses the dialog if it is still showing. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Items with neither a positive id nor a non-empty key have no cache entry, so for them
     * nothing is removed.
     */
    public static void removeCachedTarget(LauncherItemEntity meta) {
        String key = buildCacheKey(meta);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (cache) {
            cache.remove(key);
        }
    }

    /**
     * Views failing this check are treated as stale by the lookups below. A null target or a null
     * view gives false rather than throwing.
     */
    public static boolean isViewAttached(Deletable target) {
        if (target == null || target.getView() == null) {
            return false;
        }
        View view = target.getView();
        return view.getParent() != null && view.isAttachedToWindow();
    }

    /**
     * meta must be non-null. A positive id on meta decides the match by id alone, even if the keys
     * differ. Otherwise the keys are compared, and two null keys count as equal because
     * TextUtils.equals treats them so.
     */
    public static boolean isSameTarget(LauncherItemEntity meta,
                                       Deletable target) {
        if (target == null || target.getMetaData() == null) {
            return false;
        }
        LauncherItemEntity targetMeta = target.getMetaData();
        if (meta.id > 0) {
            return targetMeta.id == meta.id;
        }
        return TextUtils.equals(targetMeta.getKey(), meta.getKey());
    }

    /**
     * The prefixes keep ids and keys from colliding: id 42 gives "id:42", while an item without a
     * positive id and key "abc" gives "key:abc". Null means the item can't be cached, and every
     * caller skips the cache then.
     */
    public static String buildCacheKey(LauncherItemEntity meta) {
        if (meta.id > 0) {
            return "id:" + meta.id;
        }
        String key = meta.getKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return "key:" + key;
    }

    /**
     * The target is resolved before the dialog is built because the dialog uses the target's own
     * metadata rather than meta. launcher must also be a BaseActivity and a LauncherHost for the
     * casts below.
     */
    public static void showDeleteDialog(ComponentContext launcher,
                                        LauncherItemEntity meta,
                                        Deletable target) {
        Deletable deleteTarget = findDeleteTarget(launcher, meta, target);
        if (deleteTarget == null) {
            Logger5.logMessage(TAG, "delete target missing for meta id: " + meta.id + ", type: " + meta.type, false);
            return;
        }
        LauncherItemEntity targetMeta = deleteTarget.getMetaData();
        if (targetMeta == null) {
            Logger5.logMessage(TAG, "delete target meta missing for meta id: " + meta.id + ", type: " + meta.type, false);
            return;
        }
        BaseActivity activity = (BaseActivity) launcher;
        DeleteDialog dialog = null;
        // Each itemType picks its own title string, and 20000 and 20001 share one. Any other type
        // gets a dialog only when AppUiHelper.isUserCode accepts it.
        switch (targetMeta.itemType) {
            case 10000:
                // Uninstall is offered only for apps that resolve to a removable activity.
                ComponentName component = ComponentName.unflattenFromString(targetMeta.componentName);
                String packageName = null;
                LauncherActivityInfo launcherActivityInfo = null;
                if (component != null) {
                    String pn = component.getPackageName();
                    if (!TextUtils.isEmpty(pn)) {
                        launcherActivityInfo = AppUtils.findLauncherActivity(component, targetMeta.userId);
                        // packageName stays null when the component can't be parsed, has no
                        // package, has no launcher activity for the user, or is a system activity.
                        // All of these count as isSystem below.
                        if (launcherActivityInfo != null && !AppUtils.isSystemActivity(launcherActivityInfo)) {
                            packageName = pn;
                        }
                    }
                }
                boolean isSystem = TextUtils.isEmpty(packageName);
                String appTitle = activity.getString(
                        R.string.edit_mode_remove_app_title,
                        targetMeta.getLabel()
                );
                String appMessage = activity.getString(
                        R.string.edit_mode_remove_app_message);
                // Example: a removable app gets two options, remove (1) and uninstall (2), and
                // passes 1 and its package name to the dialog. Any other app gets only remove (1),
                // with -1 and a null package.
                String[] appMenuTexts = !isSystem
                        ? new String[]{
                        activity.getString(R.string.opr_item_remove_detail),
                        activity.getString(R.string.opr_app_uninstall)
                }
                        : new String[]{
                        activity.getString(R.string.opr_item_remove_detail)
                };
                int[] appMenuValues = !isSystem
                        ? new int[]{1, 2}
                        : new int[]{1};
                dialog = new DeleteDialog(
                        targetMeta,
                        appTitle,
                        appMessage,
                        appMenuTexts,
                        appMenuValues,
                        !isSystem ? 1 : -1,
                        packageName
                );
                break;
            case 2000:
                dialog = createRemoveDialog(
                        activity,
                        targetMeta,
                        activity.getString(
                                R.string.edit_mode_remove_folder_tips,
                                targetMeta.getLabel()
                        )
                );
                break;
            case 2001:
                dialog = createRemoveDialog(
                        activity,
                        targetMeta,
                        activity.getString(
                                R.string.edit_mode_remove_widget_stack_tips,
                                targetMeta.getLabel()
                        )
                );
                break;
            case 20000:
            case 20001:
                dialog = createRemoveDialog(
                        activity,
                        targetMeta,
                        activity.getString(
                                R.string.edit_mode_remove_system_widget_tips,
                                targetMeta.getLabel()
                        )
                );
                break;
            case 30000:
                dialog = createRemoveDialog(
                        activity,
                        targetMeta,
                        activity.getString(
                                R.string.edit_mode_remove_shortcut_tips,
                                targetMeta.getLabel()
                        )
                );
                break;
            default:
                if (AppUiHelper.isUserCode(targetMeta.itemType)) {
                    dialog = createRemoveDialog(
                            activity,
                            targetMeta,
                            activity.getString(
                                    R.string.edit_mode_remove_builtin_widget_tips,
                                    targetMeta.getLabel()
                            )
                    );
                }
                break;
        }
        // Reached only when the default branch's isUserCode check fails. The log prints meta.type,
        // not the target's itemType.
        if (dialog == null) {
            Logger5.logMessage(TAG, "unsupported delete dialog metaType: " + meta.type, false);
            return;
        }
        // Caching only a still-attached view that matches its own metadata lets a later call for
        // the same item find it without the popup or a workspace search. Holding it through a
        // WeakReference leaves it free to be garbage-collected.
        if (isSameTarget(targetMeta, deleteTarget) && isViewAttached(deleteTarget)) {
            String key = buildCacheKey(targetMeta);
            if (!TextUtils.isEmpty(key)) {
                synchronized (cache) {
                    cache.put(key, new WeakReference<>(deleteTarget));
                }
            }
        }
        // The numeric layout arguments are passed to NoticeViewConfig as they stand. The dialog is
        // shown by the window manager handling the dispatched change, not by a show call here.
        NoticeViewConfig session = new NoticeViewConfig(
                1,
                dialog,
                260,
                380,
                56,
                17,
                0,
                22,
                32,
                22,
                22
        );
        ((LocalWindowManager) ((LauncherHost) launcher).getLauncherModel().windowManager)
                .dispatchOperation(new WindowContainerChange(
                        16,
                        10002,
                        1,
                        new OverlayEvent(0, session)
                ));
    }

    /**
     * Returns null when nothing matches or when the workspace search finds more than one match. In
     * both cases showDeleteDialog logs and shows no dialog.
     */
    public static Deletable findDeleteTarget(ComponentContext launcher,
                                                 LauncherItemEntity meta,
                                                 Deletable target) {
        // The passed view is accepted when it matches, even if detached. Every later source must
        // also pass isViewAttached.
        if (isSameTarget(meta, target)) {
            return target;
        }

        Deletable selected = null;
        // The launcher must be a BaseLauncherActivity whose popup handler is a
        // ShortcutActionHandler holding an ObservableValue. Its current card is used only if it is
        // a Deletable that matches and is attached.
        ObservableValue candidates = (ObservableValue) ((ShortcutActionHandler) ((BaseLauncherActivity) launcher)
                .launcherHost
                .touchController
                .touchState.popupHandler).state;
        Card top = (Card) candidates.get();
        if (top instanceof Deletable
                && isSameTarget(meta, (Deletable) top)
                && isViewAttached((Deletable) top)) {
            selected = (Deletable) top;
        }
        if (selected != null) {
            return selected;
        }
        // The cache is only consulted when buildCacheKey gives a key, that is, for items with a
        // positive id or a non-empty key.
        String key = buildCacheKey(meta);
        if (!TextUtils.isEmpty(key)) {
            synchronized (cache) {
                WeakReference<Deletable> ref = cache.get(key);
                if (ref != null) {
                    Deletable cached = ref.get();
                    if (isSameTarget(meta, cached)
                            && isViewAttached(cached)) {
                        selected = cached;
                    } else {
                        // A collected, mismatched or detached entry is dropped here so it isn't
                        // checked again on the next lookup.
                        cache.remove(key);
                    }
                }
            }
        }
        if (selected != null) {
            return selected;
        }
        // Last resort: the search is by key even when matching is by id, so isSameTarget filters
        // out items that share the key but carry another id.
        List<Deletable> matches = ((LauncherHost) launcher)
                .getWorkspace()
                .getLauncherItemFactory()
                .findItems(meta.getKey());
        if (matches == null || matches.isEmpty()) {
            return null;
        }
        for (Deletable viewCard : matches) {
            if (!isSameTarget(meta, viewCard)) {
                continue;
            }
            // A second match makes the target ambiguous, so it is logged and null is returned
            // instead of picking one.
            if (selected != null) {
                Logger5.logMessage(TAG, "ambiguous delete target for meta id: " + meta.id + ", key: " + meta.getKey(), false);
                return null;
            }
            selected = viewCard;
        }
        return selected;
    }
}
