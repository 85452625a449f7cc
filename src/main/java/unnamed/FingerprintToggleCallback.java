package unnamed;

/**
 * Runs when the fingerprint prompt for the "require fingerprint" menu item succeeds: the item's
 * key is put into, or taken out of, the hidden-app store the menu read its state from. The
 * state's singleChoice is true when the prompt was for turning the requirement off.
 */
public final class FingerprintToggleCallback implements AuthCallback {
    public final ChipSelectionState state;
    public final LauncherItemEntity action;

    public FingerprintToggleCallback(ChipSelectionState state, LauncherItemEntity action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public void onSuccess() {
        AbstractHiddenAppStore store = (AbstractHiddenAppStore) state.selectedIds;
        boolean turnOff = state.singleChoice;
        store.setHidden(action.getKey(), !turnOff, null);
    }
}
