package unnamed;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll listener of the settings pages. Kind 1: the holo settings page moves its phone preview
 * with the page scroll. Kind 2: the style picker rescales its items as the list scrolls. Kind 3:
 * a ContainerHolder's nest container reports its scroll to the ScrollCallbacks.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object owner;

    public ScrollChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrolled(scrollX, scrollY);
    }

    public void onScrolled(int scrollX, int scrollY) {
        switch (this.kind) {
            case 1: {
                HoloSettingsController controller = (HoloSettingsController) this.owner;
                HoloSettingsBinding binding = (HoloSettingsBinding) controller.binding;
                if (binding != null) {
                    binding.scaleView.setCollapsedBy(scrollY);
                }
                return;
            }
            case 3:
                ((ScrollCallbacks) this.owner).onOffsetChanged(scrollY);
                return;
            default:
                ((LauncherStyleSelectView) this.owner).updateItemScales();
                break;
        }
    }
}
