package unnamed;

/**
 * The base of the search bar's suggestion controllers: each lays its views into the search grid
 * for its window host. The search bar drives them through onSizeChanged, onShow and onReset (the
 * BaseConfigFragment hooks) and their layout hooks.
 */
public abstract class ViewController extends BasePresenter {
    public final WindowHost windowHost;
    /** The search grid the controller adds its views to. */
    public final ScrollableCarouselView grid;
    public final LauncherItemFactory itemFactory;

    public ViewController(WindowHost windowHost, ScrollableCarouselView grid, LauncherItemFactory itemFactory) {
        super(windowHost, grid, itemFactory);
        this.windowHost = windowHost;
        this.grid = grid;
        this.itemFactory = itemFactory;
    }

    /** The host's size changed: the controller lays itself out again. */
    public void onSizeChanged() {
        onLayout();
        layoutContent();
    }

    /** Shows the controller's views again: lays them out anew. */
    public void refreshView() {
        onLayout();
        layoutContent();
    }

    /** Places the controller's views in the grid. */
    public void onLayout() {
    }

    /** Places the controller's content views in its container. */
    public void layoutContent() {
    }

    /** Registers the controller with the watchers of the search data it shows. */
    public void addToWatchList() {
    }
}
