package unnamed;

import android.widget.CompoundButton;

/**
 * The two switches of the Metro options: kind 0 tile names, 1 the carousel. Turning tile names
 * off or the carousel on needs Metro Pro; while it is locked the paywall (for the carousel the
 * upgrade page) shows and the switch goes back. Changes made by the page itself (its suppress
 * flags) are ignored.
 */
public final class MetroSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MetroTileConfigFragment fragment;
    public final MetroSettings settings;
    public final int kind;

    public MetroSwitchListener(MetroTileConfigFragment fragment, MetroSettings settings, int kind) {
        this.fragment = fragment;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MetroTileConfigFragment fragment = this.fragment;
        if (this.kind == 0) {
            if (fragment.suppressTileNamesListener) {
                return;
            }
            if (!checked && !fragment.isMetroProUnlocked()) {
                fragment.setMode(ProFeature.METRO_TILE_NAMES_OFF);
            } else {
                this.settings.tileNames.setValue(checked);
                fragment.reportKeyChange(this.settings.tileNames.key);
            }
            fragment.refreshAllItems();
            return;
        }
        if (fragment.suppressCarouselListener) {
            return;
        }
        if (checked && !fragment.isMetroProUnlocked()) {
            BillingNavigator.openBillingManager(((FragmentHost) fragment.host).getContext2());
        } else {
            this.settings.carouselEnabled.setValue(checked);
            fragment.reportKeyChange(this.settings.carouselEnabled.key);
        }
        fragment.updateCarouselItem();
    }
}
