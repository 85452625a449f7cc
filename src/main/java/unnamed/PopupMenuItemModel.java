package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of a popup menu: kind 0 is an action row, kind 1 a divider. onClick is the row's
 * action (a Runnable, PopupAction or FingerprintPrompt); dismissOnClick closes the menu after it.
 */
public final class PopupMenuItemModel {
    public int kind;
    public String label;
    public Drawable icon;
    public int colorRes;
    public boolean dismissOnClick;
    public Object onClick;

    public void runAction() {
        Object action = onClick;
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else if (action instanceof PopupAction) {
            ((PopupAction) action).run();
        } else if (action instanceof ActionListener2) {
            ((ActionListener2) action).performAppDrawerAction();
        } else if (action instanceof FingerprintPrompt) {
            // The drawer popup's "require fingerprint" row (ChipSelectionManager).
            ((FingerprintPrompt) action).showFingerprintDialog();
        }
    }
}
