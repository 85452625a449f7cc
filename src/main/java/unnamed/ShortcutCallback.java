package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.function.Consumer;

/**
 * Receives a resolved app or a loaded shortcut list. Built with a query helper, it opens the
 * app's details (behind the hidden-app check). Kind 0 with a menu view shows the menu's shortcut
 * row only when shortcuts came back. Kind 14 has the drawer build its shell.
 */
public final class ShortcutCallback implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ShortcutCallback(AppQueryHelper helper, int kind) {
        this.kind = kind;
        this.target = helper;
        this.extra = null;
    }

    public ShortcutCallback(int kind, Object target) {
        this(kind, target, null);
    }

    public ShortcutCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object result) {
        if (target instanceof AppQueryHelper) {
            AppQueryHelper helper = (AppQueryHelper) target;
            LauncherAppItem item = (LauncherAppItem) result;
            if (item == null) {
                return;
            }
            Context context = helper.component.root.activity;
            // Kind 1 is the confirmed "uninstall" command; the others open the app's details.
            if (kind == 1) {
                helper.launchOrRun(item, () -> com.lanravik.core.utils.AppUtils.uninstallApp(context, item.getPackageName()));
                return;
            }
            helper.launchOrRun(item, () -> com.lanravik.core.utils.AppUtils.openAppDetails(context, item.getPackageName()));
            return;
        }
        if (kind == 14) {
            // The shell database is built: the page builds its views (its panel loads its data).
            ((AppDrawerFragment) target).onShellReady();
            return;
        }
        MinimalMenuView view = (MinimalMenuView) target;
        boolean any = result instanceof List && !((List) result).isEmpty();
        ((View) view.binding.owner).setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
