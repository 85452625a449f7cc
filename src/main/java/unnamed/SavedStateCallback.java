package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider, chosen by kind. Kind 1: ProfilePickerLauncher's pick in flight, saved as
 * in_flight under desk_profile_pick so a recreated launcher still refuses a second pick until the
 * result arrives.
 */
public final class SavedStateCallback implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        switch (kind) {
            default:
                bundle.putBoolean("in_flight", ((ProfilePickerLauncher) owner).pending);
                return bundle;
        }
    }
}
