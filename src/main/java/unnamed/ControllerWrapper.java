/*
 * Adds nothing to BaseItemPresenter; it only passes its params to the superclass constructor.
 */
package unnamed;

public final class ControllerWrapper extends BaseItemPresenter {
    public ControllerWrapper(ItemPresenterParams params) {
        super(params);
    }
}
