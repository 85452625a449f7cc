package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * One small helper that several screens build with a kind and the object it works for (target):
 * <ul>
 * <li>2: the app list load of LockedAppsAddFragment (onResults hands the apps to the page).</li>
 * <li>9: the merge helper of a DropTarget (target): whether a drop over a cell merges into the
 * item there, and the follow-up once a merge has been stored.</li>
 * <li>18: the ModulePageBoardView listener of a MultiPageSettingFragment or GesturePageHandler.</li>
 * <li>22: the dismiss listener of a LauncherStyleSelectView's introduction.</li>
 * <li>29: the data store built by DependencyProvider, holding its dispatch function.</li>
 * </ul>
 * Other readers only take target back (a presenter, fragment, host or search model).
 */
public final class SyncEngine implements OnDismissListener, ModulePageListener {
    public final int kind;
    public final Object target;

    public SyncEngine(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // --- kind 2: LockedAppsAddFragment's app load ---

    /** The loaded apps become the page's list; the refresh runs on the main thread. */
    public void onResults(List list) {
        LockedAppsAddFragment page = (LockedAppsAddFragment) this.target;
        ArrayList items = list == null ? new ArrayList() : new ArrayList(list);
        ThreadUtils.runOnMainThread(() -> {
            page.lockedItems = items;
            LockedAppsAddFragment.scheduleRefresh(page);
        });
    }
}
