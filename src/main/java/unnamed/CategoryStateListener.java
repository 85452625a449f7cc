/*
 * On each state change it records a settings change for category_cloud_state, but only when the
 * new state is active, and in both cases it then resyncs the owning page's cloud switch.
 */
package unnamed;

public final class CategoryStateListener implements StateListener2 {

    public final CategoryManagePage owner;

    public CategoryStateListener(CategoryManagePage categoryHost) {
        this.owner = categoryHost;
    }

    @Override
    public final void onStateChanged(boolean active) {
        if (active) {
            AppUiHelper.recordSettingsChangeIfEligible("category_cloud_state");
        }
        // The category page's cloud switch follows the stored state.
        this.owner.syncCloudSwitch();
    }
}
