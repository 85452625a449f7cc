/*
 * Ignores the new state and refreshes a page. owner.target must be a CloudLibraryClickListener, or
 * the cast throws.
 */
package unnamed;

public final class PreferenceChangeListener implements StateChangeListener {
    public final SwitchDelegate owner;

    public PreferenceChangeListener(SwitchDelegate switchDelegate) {
        this.owner = switchDelegate;
    }

    @Override
    public final void onStateChanged(boolean z) {
        ((CloudLibraryClickListener) owner.target).owner.onPageRefresh();
    }
}
