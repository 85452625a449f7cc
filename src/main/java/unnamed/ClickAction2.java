package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * App icon loads handed to a task dispatcher, and a command-line menu action. kind selects the
 * role:
 * <ul>
 * <li>1: the app menu's header icon (owner AppMenuView, item the app): getState loads it off the
 * main thread.</li>
 * <li>7: one icon of the pinned apps strip (owner PinnedAppsSnapshotView, item the app):
 * getState loads it.</li>
 * <li>2: a category app list row's icon: built with the row's LauncherAppItem, getState loads
 * it; built with the row's AppEntry2, setState caches it and shows it in every row still bound to
 * that app.</li>
 * </ul>
 * Built with a CliController and a Runnable, it is a menu item's action: run() runs it.
 */
public final class ClickAction2 extends SwipeDragCallback implements Runnable, Task {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final CliController controller;
    public final Runnable action;

    public ClickAction2(int kind, Object owner, Object item) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.controller = null;
        this.action = null;
    }

    public ClickAction2(CliController controller, Runnable action, int kind) {
        super(0);
        this.kind = kind;
        this.owner = controller;
        this.item = null;
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action != null) {
            action.run();
        }
    }

    /** Loads the icon of item (kinds 1 and 7); null when the app has none any more. */
    @Override
    public final Object getState() {
        // The owner is the view, row or window the icon is for.
        Context context = owner instanceof View ? ((View) owner).getContext()
                : owner instanceof RecyclerView.ViewHolder ? ((RecyclerView.ViewHolder) owner).itemView.getContext()
                : CoreApplication.instance;
        String tag = (kind == 1 ? "menu-" : "strip-") + ((AppInfo) item).getPackageName();
        if (item instanceof LauncherAppItem && context instanceof ComponentContext) {
            return new ThemedSessionTask((LauncherAppItem) item, (ComponentContext) context, tag).getState();
        }
        // Not a launcher app entry: the package's own icon.
        String packageName = ((AppInfo) item).getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Kind 2: the loaded icon of a category app list row. */
    @Override
    public final void setState(Object state) {
        ImageLoadRequest holder = (ImageLoadRequest) owner;
        CategoryAppListAdapter adapter = holder.adapter;
        // AppEntry2 is keyed by its id (the app key the row was bound under).
        String key = ((AppEntry2) item).id;
        // Cleared first, so a failed load can be asked for again.
        adapter.iconRequested.remove(key);
        if (!(state instanceof Drawable)) {
            return;
        }
        Drawable icon = (Drawable) state;
        adapter.iconCache.put(key, icon);
        Set holders = (Set) adapter.packageViewHolders.get(key);
        if (holders == null || holders.isEmpty()) {
            return;
        }
        for (Object o : new HashSet<Object>(holders)) {
            ImageLoadRequest row = (ImageLoadRequest) o;
            // A recycled row may show another app by now.
            if (TextUtils.equals(key, row.boundKey)) {
                ((ImageView) row.binding.icon).setImageDrawable(icon);
            }
        }
    }
}
