/*
 * Runs when authentication succeeds and toggles an item's hidden state. The new value is the
 * inverse of the owner's single-selection flag. It is stored on the entity unless alternative
 * names are in use, and it is always passed to the hidden-app store under the entity's key.
 */
package unnamed;

public final class SuccessCallbackTask implements AuthCallback {
    public final ChipSelectionManager owner;
    public final LauncherItemEntity request;

    public SuccessCallbackTask(ChipSelectionManager chipSelectionManager, LauncherItemEntity launcherItemEntity) {
        this.owner = chipSelectionManager;
        this.request = launcherItemEntity;
    }

    @Override
    public final void onSuccess() {
        boolean z = !this.owner.singleSelection;
        ChipSelectionManager chipSelectionManager = this.owner;
        if (!chipSelectionManager.useAlternativeNames) {
            this.request.enabled = z;
        }
        ((AbstractHiddenAppStore) this.owner.selectedIds).setHidden(this.request.getKey(), z, null);
    }
}
