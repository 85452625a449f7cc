/*
 * Relays a dock settings spinner change to its fragment's paywall check. It converts between the
 * stored absolute value and the spinner's offset from a base value, and passes along a task that
 * applies the new value.
 */
package unnamed;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public final class SpinnerValueListener implements OnValueChangedListener {
    public final int baseValue;
    public final int maxValue;
    public final DockSettingsFragment host;
    public final IntConsumer valueSetter;
    public final IntSupplier valueSupplier;
    public final CachedResourceValue setting;
    public final DnaSettingSpinner spinner;

    public SpinnerValueListener(DockSettingsFragment dockSettingsFragment, DnaSettingSpinner spinner,
                         IntSupplier intSupplier, int baseValue, int maxValue, IntConsumer intConsumer, CachedResourceValue cachedResourceValue) {
        this.host = dockSettingsFragment;
        this.spinner = spinner;
        this.valueSupplier = intSupplier;
        this.baseValue = baseValue;
        this.maxValue = maxValue;
        this.valueSetter = intConsumer;
        this.setting = cachedResourceValue;
    }

    @Override
    public final void onValueChanged(int value) {
        // The current value becomes spinner-relative and the new one absolute. With base 2, max 6,
        // current 4 and spinner value 4, old is 2 and newValue is 6, so isMax is true.
        int old = this.valueSupplier.getAsInt() - this.baseValue;
        int newValue = this.baseValue + value;

        boolean isMax = newValue == this.maxValue;
        DockSettingsFragment fragment = this.host;

        ThumbnailTask task = new ThumbnailTask(fragment, value, this.baseValue, this.valueSetter, this.setting, 0);

        // The guard receives the spinner-relative old and new values. The ThumbnailTask it
        // receives holds the value setter and setting for the update.
        fragment.guardWithPaywall(this.spinner, old, value, isMax, task);
    }
}
