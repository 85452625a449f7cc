/*
 * Adds nothing to BaseItemPresenter; the constructor just passes the params up.
 */
package unnamed;

public final class DelegatingSource extends BaseItemPresenter {
    public DelegatingSource(ItemPresenterParams binder) {
        super(binder);
    }
}
