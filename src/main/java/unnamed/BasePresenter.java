package unnamed;

public abstract class BasePresenter extends BaseConfigFragment {
    public final ScrollableCarouselView viewModel;
    public final LauncherItemFactory navigator;

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public final void onDetach() {
    }

    // Only the (context, carousel, factory) role loads content; the other subclasses have none.
    public void loadContent() {
    }

    public BasePresenter(ComponentContext componentContext, ScrollableCarouselView scrollableCarouselView, LauncherItemFactory launcherItemFactory) {
        super(componentContext);
        this.viewModel = scrollableCarouselView;
        this.navigator = launcherItemFactory;
    }
}
