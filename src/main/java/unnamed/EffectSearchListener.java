package unnamed;

/**
 * The store listeners of an EffectSearchBar (DockSearchLayout's ActionCallback2 twin): kind 0
 * reloads the dock item, kind 1 reloads the dock item's children into the dock.
 */
public final class EffectSearchListener implements EventListener {
    public final EffectSearchBar owner;
    public final int kind;

    public EffectSearchListener(EffectSearchBar owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onEvent() {
        if (this.kind == 0) {
            this.owner.requestDockUpdate();
        } else {
            EffectSearchBar.refreshTargetIcon(this.owner);
        }
    }
}
