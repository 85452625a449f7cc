/*
 * Runnable whose kind picks one of two actions on a ThemeColorController. Kind 0 opens a color
 * palette dialog over the controller's anchor view. Any other kind opens the billing manager with
 * the controller's context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public final class DialogTask implements Runnable {
    public final int kind;
    public final ThemeColorController owner;

    public DialogTask(ThemeColorController themeColorController, int i) {
        this.kind = i;
        this.owner = themeColorController;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ThemeColorController themeColorController = this.owner;
        switch (i) {
            case 0:
                Context context = themeColorController.context;
                // Builds a dialog only while the controller holds none, so running again while one
                // is held does nothing.
                if (themeColorController.dialog == null) {
                    SettingsPanel settingsPanel = (SettingsPanel) themeColorController.panelHolder.panel;
                    // The palette is rebuilt from the panel's current entries on each opening, and
                    // confirmed is reset so the new dialog starts unconfirmed.
                    themeColorController.palette = settingsPanel.buildPalette((List) settingsPanel.entries);
                    themeColorController.confirmed = false;
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setImeAvoidEnabled(true);
                    ColorPaletteView colorPaletteView = new ColorPaletteView(context, themeColorController.palette);
                    colorPaletteView.setListener(new CompletionListener(1, themeColorController, commonDialog));
                    commonDialog.setCustomView(colorPaletteView);
                    commonDialog.setCancelFromOutSide(new CallbackAdapter2(18, themeColorController));
                    commonDialog.setHideCompleteCallback(new DispatchAdapter(7, themeColorController, commonDialog));
                    // Stored before showIn, so a repeat run during display hits the null check
                    // above and returns.
                    themeColorController.dialog = commonDialog;
                    // Attaches to the anchor view's root view, so anchorView must already be in a
                    // view hierarchy.
                    commonDialog.showIn((ViewGroup) themeColorController.anchorView.getRootView(), false);
                    return;
                }
                return;
            default:
                BillingNavigator.openBillingManager(themeColorController.context);
                return;
        }
    }
}
