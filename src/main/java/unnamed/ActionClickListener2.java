package unnamed;

import android.view.View;

/**
 * Click handler for a MinimalSettingsPage. Action 0 slides to 220, action 1 collapses, and any
 * other action saves spacing and then collapses.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final MinimalSettingsPage owner;

    public ActionClickListener2(MinimalSettingsPage owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.slideTo(220, true);
                return;
            case 1:
                owner.setExpanded(false, false);
                return;
            // A negative selected count is clamped to 0 before it is stored. Without a holder, the
            // page still collapses.
            default:
                MinimalSettingsPage page = owner;
                MultiRoleHolder2 multiRoleHolder2 = page.sliderHolder;
                if (multiRoleHolder2 != null) {
                    int value = Math.max(0, page.selectedCount);
                    CachedResourceValue setting = ((MinimalSettings) multiRoleHolder2.primary).topWidgetSpacing;
                    setting.setValue(value);
                    SpacingController controller = (SpacingController) multiRoleHolder2.secondary;
                    controller.setSpacing(value);
                    controller.apply(setting.key);
                }
                page.setExpanded(false, false);
                return;
        }
    }
}
