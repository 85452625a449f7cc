// ActionClickListener2's MinimalSettingsPage role, moved out of it: another version's minimal-settings spacing slider clicks (its owner field, the (MinimalSettingsPage, int) constructor, the owner line of the snackbar constructor and the action switch; MinimalSettingsPage, SpacingController and the page's slideTo/setExpanded/sliderHolder/selectedCount do not exist in this version, no twin found); nothing in this version builds that role, so it stays out of the build (left-out.txt). The owner keeps the undo-snackbar role.
/**
 * Click handler for a MinimalSettingsPage. Action 0 slides to 220, action 1 collapses, and any
 * other action saves spacing and then collapses. Action 12 is an undo snackbar's action button
 * instead: the snackbar hides and its pending action runs.
 */
final class ActionClickListener2MinimalPageCopy {
    public final MinimalSettingsPage owner;
    public ActionClickListener2(MinimalSettingsPage owner, int action) {
        this.action = action;
        this.owner = owner;
        this.snackbar = null;
    }

        this.owner = null;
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
