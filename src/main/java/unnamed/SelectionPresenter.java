/*
 * selectItem calls ensureMutable first and then sets the mode on the StatusMessage.
 */
package unnamed;

public final class SelectionPresenter extends BaseItemPresenter {

    public SelectionPresenter(ItemPresenterParams params) {
        super(params);
    }

    public final void selectItem(final int n) {
        this.ensureMutable();
        ((StatusMessage) this.message).setMode(n);
    }
}
