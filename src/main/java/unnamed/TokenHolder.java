/*
 * Item presenter over a TokenState message; getToken casts the inherited message and returns its
 * t() value.
 */
package unnamed;

public final class TokenHolder extends BaseItemPresenter<TokenState> {
    public TokenHolder(ItemPresenterParams params) {
        super(params);
    }

    public final String getToken() {
        return ((TokenState) super.message).t();
    }
}
