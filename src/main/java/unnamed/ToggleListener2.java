/*
 * Callback that reapplies the badge view's current delete-icon state on every result and ignores
 * the boolean it receives.
 */
package unnamed;

public final class ToggleListener2 implements BooleanCallback2 {

    public final BadgeView tagsView;

    public ToggleListener2(BadgeView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public final void onResult(boolean isEditMode) {
        tagsView.updateDeleteIcon(tagsView.deleteIconState);
    }
}
