package unnamed;

import android.util.SparseIntArray;

/**
 * Built from the configured mode-variant preset on every config apply. Window and shortcut
 * actions are reported to it through test, which counts how often each code was seen.
 */
public final class ModeVariantProvider {
    public final PreferencesSerializer preset;
    public final SparseIntArray seen = new SparseIntArray();

    public ModeVariantProvider(PreferencesSerializer preset) {
        this.preset = preset;
    }

    public synchronized void test(int code) {
        seen.put(code, seen.get(code) + 1);
    }
}
