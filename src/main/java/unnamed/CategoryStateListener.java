package unnamed;

public final class CategoryStateListener implements StateListener2 {

    public final CategoryHost owner;

    public CategoryStateListener(CategoryHost categoryHost) {
        this.owner = categoryHost;
    }

    @Override
    public final void onStateChanged(boolean active) {
        if (active) {
            AppUiHelper.recordSettingsChangeIfEligible("category_cloud_state");
        }
        this.owner.stateView.refreshState();
    }
}
