package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.lanravik.core.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads an app item's shortcuts off the main thread as popup rows, which the popup then shows
 * above its own entries: PopupMenuEntry rows for the drawer popup (AppDrawerPopupMenu),
 * TypefaceHolder rows for the home popup (PopupMenuController). Both build it as (host, item,
 * false, 9), the only form there is.
 */
public final class BoundCall implements Callable<List> {
    public final Context context;
    public final LauncherItemEntity item;
    public final boolean drawerRows;

    public BoundCall(ActionHost host, ImageInfo info, boolean flag, int kind) {
        this((Context) host.componentContext, info.item, false);
    }

    public BoundCall(LargeFolderResizer resizer, ImageInfo data, boolean flag, int kind) {
        this((Context) resizer.contextHolder, data.item, true);
    }

    private BoundCall(Context context, LauncherItemEntity item, boolean drawerRows) {
        this.context = context;
        this.item = item;
        this.drawerRows = drawerRows;
    }

    @Override
    public List call() {
        ArrayList rows = new ArrayList();
        ComponentName component = item == null ? null : item.getComponentName();
        // App shortcuts exist from API 25 on.
        if (component == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return rows;
        }
        List<ShortcutInfo> shortcuts = KeyboardUtils.getShortcuts(component, KeyboardUtils.toUserHandle(item.userId));
        for (ShortcutInfo shortcut : shortcuts) {
            CharSequence label = !TextUtils.isEmpty(shortcut.getShortLabel()) ? shortcut.getShortLabel() : shortcut.getLongLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            Drawable icon = KeyboardUtils.getShortcutIcon(shortcut);
            Runnable start = () -> KeyboardUtils.startShortcut(context, shortcut);
            if (drawerRows) {
                PopupMenuEntry row = new PopupMenuEntry();
                row.model.kind = 0;
                row.model.label = label.toString();
                row.model.icon = icon;
                row.model.dismissOnClick = true;
                row.model.onClick = start;
                rows.add(row);
            } else {
                TypefaceHolder row = new TypefaceHolder();
                MenuItemState state = row.typefaceSettings;
                state.kind = 0;
                state.title = label;
                state.icon = icon;
                // The shortcut's own art keeps its colours.
                state.keepColor = true;
                state.enabled = true;
                state.action = start;
                rows.add(row);
            }
        }
        return rows;
    }
}
