package unnamed;

/**
 * Adds nothing to BaseItemPresenter (the ItemPresenterParams builder); it only passes its params to the superclass constructor.
 */
public final class DefaultSchema extends BaseItemPresenter {

    public DefaultSchema(ItemPresenterParams b) {
        super(b);
    }
}
