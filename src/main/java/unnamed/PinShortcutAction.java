package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import java.util.function.Consumer;

/**
 * Gets the app that a shortcut belongs to, once AppQueryHelper.resolveShortcut found it. Kind 1
 * (a shortcut picked from the CLI "sc" list) starts the shortcut, through the app lock prompt when
 * the app is hidden.
 */
public final class PinShortcutAction implements Consumer {
    public final int kind;
    public final AppQueryHelper helper;
    public final ShortcutInfo shortcut;

    public PinShortcutAction(int kind, AppQueryHelper helper, ShortcutInfo shortcut) {
        this.kind = kind;
        this.helper = helper;
        this.shortcut = shortcut;
    }

    @Override
    public final void accept(Object result) {
        LauncherAppItem item = (LauncherAppItem) result;
        if (item == null) {
            return;
        }
        Context context = this.helper.component.root.activity;
        this.helper.launchOrRun(item, () -> startShortcut(context, this.shortcut));
    }

    public static void startShortcut(Context context, ShortcutInfo shortcut) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        if (launcherApps == null) {
            return;
        }
        try {
            launcherApps.startShortcut(shortcut, null, null);
        } catch (ActivityNotFoundException | IllegalStateException | SecurityException ignored) {
            // A shortcut that can no longer be started is ignored, as the dock's menu does.
        }
    }
}
