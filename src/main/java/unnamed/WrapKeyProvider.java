package unnamed;

/**
 * WrapKey of a settings page's rows: a stored value that changed, or went back to its default, is
 * reported to the page by its key. Kind 0 is the plain switch row (the private space page).
 */
public final class WrapKeyProvider implements WrapKey {
    public final int kind;
    public final BaseSettingsPage page;

    public WrapKeyProvider(int kind, BaseSettingsPage page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onChanged(String key) {
        page.reportKeyChange(key);
    }

    @Override
    public void onUnchanged(String key) {
        // The stored value is as it was: nothing to report.
    }

    @Override
    public void onUserChange(String key) {
        // Switch rows report on the stored change that follows.
    }

    @Override
    public void onRestore(String key) {
        page.reportKeyChange(key);
    }
}
