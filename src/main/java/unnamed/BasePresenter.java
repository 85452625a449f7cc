package unnamed;

public abstract class BasePresenter extends BaseConfigFragment {
    public final ScrollableCarouselView viewModel;
    public final LauncherItemFactory navigator;
    /** The grid role's page; null in the other roles. */
    public ChildRefreshable container;
    /** The list roles' item actions (AppListFragment, FilterableListPresenter). */
    public LauncherActionDelegate actionDelegate;
    /** The list roles' app list (AppListFragment, FilterableListPresenter). */
    public AppLibraryAdapter adapter;

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public void onDetach() {
    }

    // Only the (context, carousel, factory) role loads content; the other subclasses have none.
    public void loadContent() {
    }

    // The list role's setup steps (AppListFragment): where the list starts, its views, its presenter.
    public void computeTopOffset() {
    }

    public void initViews() {
    }

    public void bindPresenter() {
    }

    /** Builds the list and binds its presenter; the search fragment runs this once per list role. */
    public final void initList() {
        computeTopOffset();
        initViews();
        bindPresenter();
    }

    /** Stops the role's running animations. */
    public void stopAnimations() {
    }

    public BasePresenter(ComponentContext componentContext, ScrollableCarouselView scrollableCarouselView, LauncherItemFactory launcherItemFactory) {
        super(componentContext);
        this.viewModel = scrollableCarouselView;
        this.navigator = launcherItemFactory;
    }

    /** A list presenter of a launcher window (AppListFragment, FilterableListPresenter): no carousel or factory. */
    public BasePresenter(ComponentContext componentContext) {
        super(componentContext);
        this.viewModel = null;
        this.navigator = null;
    }

    /** A grid policy of one page (AbstractGridPresenter): it lays out that page's items and has no window context. */
    public BasePresenter(ChildRefreshable container) {
        super((ComponentContext) null);
        this.container = container;
        this.viewModel = null;
        this.navigator = null;
    }
}
