/*
 * Runnable that captures a fragment, settings, two strings and flags so that
 * ProfileSettingsFragment.applyProfile can run later. run() makes that same call whatever kind
 * holds.
 */
package unnamed;

public final class PostedTaskRunnable implements Runnable {
    public final int kind;
    public final ProfileSettingsFragment fragment;
    public final DeskSettings settings;
    public final String primary;
    public final String secondary;
    public final BoolPair flags;

    public PostedTaskRunnable(ProfileSettingsFragment fragment, DeskSettings settings, String primary, String secondary, BoolPair flags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.settings = settings;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
    }

    @Override
    public final void run() {
        ProfileSettingsFragment.applyProfile(fragment, settings, primary, secondary, flags);
    }
}
