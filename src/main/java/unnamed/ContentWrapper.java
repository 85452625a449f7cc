/*
 * Item presenter that adds nothing to BaseItemPresenter; its constructor only forwards params.
 */
package unnamed;

public final class ContentWrapper extends BaseItemPresenter {
    public ContentWrapper(ItemPresenterParams params) {
        super(params);
    }
}
