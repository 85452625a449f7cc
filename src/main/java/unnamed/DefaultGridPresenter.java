package unnamed;

/**
 * The presenter of a grid whose items stay in the cells they were given: laying out only brings
 * the board sizes up to date, and nothing is loaded.
 */
public final class DefaultGridPresenter extends AbstractGridPresenter {
    public DefaultGridPresenter(ChildRefreshable owner) {
        super(owner);
    }

    @Override
    public void initLayout() {
        grid.syncStagingSize();
    }

    @Override
    public void loadContent() {
    }
}
