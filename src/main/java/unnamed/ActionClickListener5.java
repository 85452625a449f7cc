package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;

public final class ActionClickListener5 implements View.OnClickListener {
    public final int actionId;
    /** The edit-customize page whose cards and tabs this listener serves; null for the int form. */
    public final EditCustomizePage page;

    public ActionClickListener5(int actionId) {
        this.actionId = actionId;
        this.page = null;
    }

    /**
     * EditCustomizePage's cards and tabs: 1, 3, 4 the More settings cards of the grid, shape and
     * theme strips, 2 and 5 the unlock cards, 6-9 the grid, size, shape and theme tabs, 10 and 0
     * the round and square size buttons.
     */
    public ActionClickListener5(EditCustomizePage page, int actionId) {
        this.actionId = actionId;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page != null) {
            onPageClick(v);
            return;
        }
        // Only action 1 does anything: it logs the settings card click, then opens the permission
        // settings. Every other id, including 0, is ignored.
        switch (actionId) {
            case 0:
            default:
                return;
            case 1:
                LauncherUtils5.logEvent(
                        "dna_permission_event",
                        LauncherUtils5.makeParam("default_home", "permission"),
                        LauncherUtils5.makeParam("settings_card_click", "action"),
                        LauncherUtils5.makeParam("settings_main", "source")
                );
                AppUtils.openHomeSettings(v.getContext());
                return;
        }
    }

    private void onPageClick(View v) {
        EditCustomizePage page = this.page;
        switch (actionId) {
            case 1:
            case 3:
            case 4:
                // More settings: the launcher's settings, as the edit mode's settings button opens them.
                if (page.host != null && page.host.getLauncherWindow() != null) {
                    ((LauncherSettingsController) ((BaseLauncherActivity) page.host.getLauncherWindow()).getLauncherModel().settingsController).openSettings(null);
                }
                return;
            case 2:
            case 5:
                EditCustomizePage.scheduleShow(page, v);
                return;
            case 6:
            case 7:
            case 8:
            case 9:
                page.selectTab(actionId - 5);
                return;
            case 10:
            case 0:
                page.selectRoundSquare(v, true);
                EditCustomizePage.commitSize(page, actionId == 10);
                return;
            default:
        }
    }

    private final void onPrimaryClick(View view) {
    }

    private final void onSecondaryClick(View view) {
    }
}
