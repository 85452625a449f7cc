package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Clicks of the app drawer panel. 0 and 16 focus the search field; 1 starts voice search; 2 clears
 * the search; 3 opens the options menu; 4 and 6 to 11 close it (6 then starts a new folder when
 * folders may be created, 9 and 10 first flip the category bar and recent-installed settings);
 * 5, 12 and 13 close the open dialog.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final AppDrawerPanel panel;
    public final int kind;

    public PanelClickListener(AppDrawerPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppDrawerPanel panel = this.panel;
        switch (kind) {
            case 0:
            case 16:
                panel.updateSearchIcons();
                return;
            case 1: {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VOICE_COMMAND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                com.lanravik.core.utils.AppUtils.startActivitySafely(context, intent);
                return;
            }
            case 2:
                panel.clearSearchInput(false);
                return;
            case 3:
                panel.showFolderOptionsMenu();
                return;
            case 6:
                panel.dismissFolderMenu(true);
                if (panel.dynamicHolder != null && panel.dynamicHolder.canCreateFolder()) {
                    panel.showFolderNameDialog(null);
                }
                return;
            case 9: {
                CachedResourceValue tabs = panel.drawerSettings.categoryTabsEnabled;
                tabs.setValue(!(Boolean) tabs.getValue());
                panel.dismissFolderMenu(true);
                panel.presenter.onSettingsChanged();
                return;
            }
            case 10: {
                CachedResourceValue recent = panel.drawerSettings.recentInstalledEnabled;
                recent.setValue(!(Boolean) recent.getValue());
                panel.dismissFolderMenu(true);
                panel.presenter.onSettingsChanged();
                return;
            }
            case 5:
            case 12:
            case 13:
                panel.dismissDialog();
                return;
            default:
                panel.dismissFolderMenu(true);
                return;
        }
    }
}
