package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * Kind 6: an app or shortcut changed; a large folder icon whose preview shows an item of that
 * package reloads its preview (new icon or label). key is the package name, or a shortcut key
 * (user|package|component) when hasComponent / a shortcut changed.
 */
public final class IconUpdateRunnable implements Runnable {
    public final LargeFolderIconView view;
    public final boolean hasComponent;
    public final String key;
    public final int kind;

    public IconUpdateRunnable(LargeFolderIconView view, boolean hasComponent, String key, int kind) {
        this.view = view;
        this.hasComponent = hasComponent;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String packageName = this.key;
        if (packageName != null && packageName.indexOf('|') >= 0) {
            packageName = packageOfKey(packageName);
        }
        if (showsPackage(this.view, packageName)) {
            this.view.reloadPreview();
        }
    }

    /**
     * The package part of a "|"-joined key: the first part that is neither a user serial (all
     * digits) nor a component (holds '/'); a component's package when only that is there.
     */
    public static String packageOfKey(String key) {
        String componentPackage = null;
        for (String part : key.split("\\|")) {
            if (part.isEmpty() || TextUtils.isDigitsOnly(part)) {
                continue;
            }
            int slash = part.indexOf('/');
            if (slash < 0) {
                return part;
            }
            if (componentPackage == null) {
                componentPackage = part.substring(0, slash);
            }
        }
        return componentPackage;
    }

    /** True when one of the folder's preview items belongs to packageName. */
    public static boolean showsPackage(LargeFolderIconView view, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        List items = view.getPreviewItems();
        for (Object item : items) {
            if (item instanceof LauncherItemEntity
                    && packageName.equals(((LauncherItemEntity) item).getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
