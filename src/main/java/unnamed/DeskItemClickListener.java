package unnamed;

import android.app.Activity;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * A tap on a desk item view (DeskWorkspace.rebuildItems), as the item menu's Open does: kind 0 an
 * app starts, 1 a folder opens its window, 2 a built-in icon opens its page (settings: home
 * options, wallpaper: the built-in wallpapers, the others the desk's customisation page), 3 and 4
 * a widget tile (alone or in a stack) starts the widget's app.
 */
public final class DeskItemClickListener implements View.OnClickListener {
    public final DeskWorkspace workspace;
    public final ItemInfo item;
    public final int kind;

    public DeskItemClickListener(DeskWorkspace workspace, ItemInfo item, int kind) {
        this.workspace = workspace;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DeskView desk = this.workspace.controller;
        ItemInfo item = this.item;
        DeskActionHandler host = (DeskActionHandler) desk.host;
        switch (this.kind) {
            case 0:
                desk.openApp(view, item.title);
                return;
            case 1:
                desk.openFolder(item.id);
                return;
            case 2: {
                if (host == null) {
                    return;
                }
                ItemKind builtIn = ItemKind.forType(item.itemType);
                if (builtIn == ItemKind.SETTINGS) {
                    host.openHomeOptions();
                } else if (builtIn == ItemKind.WALLPAPER && view.getContext() instanceof Activity) {
                    LauncherSettings.openPage((Activity) view.getContext(), R.string.dna_builtin_wallpapers);
                } else {
                    host.openCustomization();
                }
                return;
            }
            default: {
                if (host == null) {
                    return;
                }
                LauncherItemEntity widget = host.host.getContentLoader().findItem(item.id);
                String pkg = widget == null ? "" : ProviderUtils.getPackageName(widget);
                if (!pkg.isEmpty()) {
                    desk.openApp(view, pkg);
                }
            }
        }
    }
}
