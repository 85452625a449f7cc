/*
 * BaseItemPresenter subclass that only forwards its constructor argument to the superclass.
 */
package unnamed;

public final class WrapperCallback extends BaseItemPresenter {
    public WrapperCallback(ItemPresenterParams gmsCtx) {
        super(gmsCtx);
    }
}
