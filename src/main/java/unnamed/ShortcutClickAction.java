package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Process;
import android.text.TextUtils;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads, off the main thread, the app shortcuts (manifest and dynamic, in rank order) of the app
 * whose menu is open; the item's url is its package name. Kind 0 is the app menu's load; the list
 * goes to the dispatcher's consumer (ResultDispatcher kind 0), empty when the launcher may not
 * read shortcuts.
 */
public final class ShortcutClickAction extends SwipeDragCallback {
    /** ShortcutQuery FLAG_MATCH_DYNAMIC | FLAG_MATCH_MANIFEST. */
    public static final int QUERY_FLAGS = 1 | 8;

    public final AppInfo item;
    public final int kind;

    public ShortcutClickAction(AppInfo item, int kind) {
        super(0);
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object getState() {
        ArrayList<ShortcutWithInfo> result = new ArrayList<>();
        String packageName = item != null ? item.getPackageName() : null;
        if (TextUtils.isEmpty(packageName)) {
            return result;
        }
        LauncherApps launcherApps = (LauncherApps) DnaLauncherApp.instance.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<ShortcutInfo> shortcuts;
        try {
            if (launcherApps == null || !launcherApps.hasShortcutHostPermission()) {
                return result;
            }
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
            query.setQueryFlags(QUERY_FLAGS);
            query.setPackage(packageName);
            shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
        } catch (RuntimeException e) {
            // Not the default launcher, or the user is locked.
            return result;
        }
        if (shortcuts == null) {
            return result;
        }
        ArrayList<ShortcutInfo> sorted = new ArrayList<>(shortcuts);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getRank(), b.getRank()));
        for (ShortcutInfo shortcut : sorted) {
            if (!shortcut.isEnabled()) {
                continue;
            }
            ShortcutEntry2 entry = ShortcutEntry2.fromShortcutInfo(shortcut);
            if (entry != null) {
                result.add(new ShortcutWithInfo(shortcut, entry));
            }
        }
        return result;
    }

    @Override
    public final void setState(Object state) {
        // A producer only: the dispatcher hands the list to its consumer.
    }
}
