package unnamed;

/** Hands a presenter to SwitchTaskRunnable's layout-transition step (kind 18). */
public final class ViewPresenterHolder {
    public final ViewPresenter presenter;

    public ViewPresenterHolder(ViewPresenter presenter) {
        this.presenter = presenter;
    }
}
