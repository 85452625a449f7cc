package unnamed;

/**
 * Registered with SkinManager while a SearchShellView is attached: each state change re-resolves
 * the view's skin.
 */
public final class SkinListener implements ResultListener {
    public final SearchShellView owner;

    public SkinListener(SearchShellView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CheckResult result) {
        owner.updateSkin();
    }
}
