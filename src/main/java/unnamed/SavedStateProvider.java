/*
 * Builds a saved-state Bundle for one of several owners, chosen by the kind given at construction;
 * each case casts owner to its own type, so kind and owner must match or a ClassCastException
 * follows.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class SavedStateProvider implements q35 {
    public final int kind;
    public final Object owner;

    public SavedStateProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.owner);
            case 1:
                ProfilePickerLauncher h = (ProfilePickerLauncher) this.owner;
                Bundle bundle = new Bundle();
                // Only whether a launch is in flight is saved for this owner.
                bundle.putBoolean("in_flight", h.launching);
                return bundle;
            case 2:
                bj hostActivity = (bj) this.owner;
                // Calls bj.e on hostActivity.d() until it returns false, then passes zh3.ON_STOP
                // to c.e and returns an empty Bundle.
                do {
                } while (bj.e(hostActivity.d()));
                hostActivity.c.e(zh3.ON_STOP);
                return new Bundle();
            case 3:
                return ((kf2) this.owner).U();

            default:
                return k35.a((k35) this.owner);
        }
    }
}
