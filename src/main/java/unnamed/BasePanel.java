package unnamed;

/**
 * Base of the minimal drawer's list panels (MinimalWidgetPanel, SearchPresenter): the activity
 * they belong to (cache as a ComponentContext, context as a Context), the list adapter and its
 * item decoration. A panel is put together in three steps: initialize (its state and views),
 * setupViews (list, adapter and layout), setupDecoration (the adapter's decoration); build runs
 * all three in that order.
 */
public abstract class BasePanel {
    /** The activity, as the ComponentContext subclasses cast it to. */
    public final Object cache;
    /** The same activity, as the Context views are built with. */
    public final Object context;
    public NotificationListAdapter adapter;
    public Object decoration;

    public BasePanel(ComponentContext componentContext) {
        this.cache = componentContext;
        this.context = componentContext;
    }

    public void initialize() {
    }

    public void setupViews() {
    }

    public void setupDecoration() {
    }

    /** Puts the panel together: initialize, then setupViews, then setupDecoration. */
    public final void build() {
        initialize();
        setupViews();
        setupDecoration();
    }
}
