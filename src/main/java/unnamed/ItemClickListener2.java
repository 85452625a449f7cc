package unnamed;

import android.content.pm.ShortcutInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * A row's click, chosen by kind; menu, info and extra hold the row's values (panel names the
 * first of them where it is a panel).
 * <ul>
 * <li>2: a shortcut row of an app's menu (AppMenuView, the app, its ShortcutWithInfo): the
 * shortcut starts and the menu closes.
 * <li>10: a recently used separator of the suggested-apps separator dialog (the custom radio
 * button, the text field, the separator): the custom choice is checked and the text filled in.
 * </ul>
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object menu;
    public final Object info;
    public final Object extra;
    public final boolean flag;

    public ItemClickListener2(Object menu, Object info, Object extra, int kind) {
        this(menu, info, extra, false, kind);
    }

    public ItemClickListener2(Object menu, Object info, Object extra, boolean flag, int kind) {
        this.kind = kind;
        this.menu = menu;
        this.info = info;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                AppMenuView appMenu = (AppMenuView) menu;
                ShortcutInfo shortcut = ((ShortcutWithInfo) extra).shortcut;
                ClampUtils.launchShortcut(view.getContext(), shortcut);
                if (appMenu.listener != null) {
                    appMenu.listener.onDismissRequested();
                }
                return;
            }
            case 10: {
                String separator = (String) extra;
                EditText input = (EditText) info;
                ((RadioButton) menu).setChecked(true);
                input.setText(separator);
                input.setSelection(separator.length());
                return;
            }
            case 11:
                // A private space drawer's app cell (AppDrawerTask 1): menu is the drawer, info the app.
                AppUtils5.startAppWithAnimation((ComponentContext) ((PrivateSpaceDrawer) menu).activity, view, (AppInfo) info, 0);
                return;
            default:
                return;
        }
    }
}
