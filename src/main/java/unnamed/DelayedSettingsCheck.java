/*
 * Runs a two-step check of whether a SettingsMainFragment should preload its settings ads. Type 0
 * only re-posts this check as type 1 on the root view of the fragment's view holder. Type 1 clears
 * the fragment's adLoading flag. It then preloads the SETTINGS_MAIN category only if the fragment
 * is still live and resumed, is on the same ad generation, is not ad-free, is not already showing
 * its native ad, and holds no ad for the settings native placement.
 */
package unnamed;

public final class DelayedSettingsCheck implements Runnable {
    public final int type;

    public DelayedSettingsCheck(SettingsMainFragment fragment, int generation, int type) {
        this.type = type;
        this.owner = fragment;
        this.token = generation;
    }

    @Override
    public final void run() {
        // The generation is captured at construction. A check queued before fragment.adGeneration
        // changed then does nothing beyond clearing adLoading.
        int generation = this.token;
        SettingsMainFragment fragment = this.owner;
        switch (this.type) {
            case 0:
                // Re-post on the view's queue as the actual check
                SettingsViewHolder holder = (SettingsViewHolder) fragment.viewHolder;
                // Requires a non-null viewHolder of type SettingsViewHolder, or the cast or call
                // throws.
                holder.root.post(new DelayedSettingsCheck(fragment, generation, 1));
                return;
            default:
                // Cleared before any guard, so the flag resets even when no preload follows.
                fragment.adLoading = false;
                if (fragment.viewHolder != null && !fragment.destroyed && fragment.resumed && generation == fragment.adGeneration && !AdFreeStatus.isDisabled(fragment.getContext2().getApplicationContext()) && !fragment.showNativeAd()) {
                    AdManager manager = DefaultHolder.DEFAULT;
                    AdPlacement unit = AdPlacement.NATIVE_SETTINGS_MAIN;
                    // A placement that already holds ads needs no preload.
                    if (manager.hasAds(unit)) {
                        return;
                    }
                    manager.preloadCategory(fragment.getContext2(), AdCategory.SETTINGS_MAIN);
                    return;
                }
                return;
        }
    }

    public final SettingsMainFragment owner;
    public final int token;
}
