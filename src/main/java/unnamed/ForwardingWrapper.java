/*
 * Final BaseItemPresenter subclass that adds nothing and only passes its params to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends BaseItemPresenter {

    public ForwardingWrapper(ItemPresenterParams params) {
        super(params);
    }

}
