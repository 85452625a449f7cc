/*
 * Passes item presenter params unchanged to BaseItemPresenter and adds nothing else.
 */
package unnamed;

public final class ConfigWrapper extends BaseItemPresenter {

    public ConfigWrapper(ItemPresenterParams params) {
        super(params);
    }

}
