package unnamed;

/**
 * Hands the result of applying a desk profile back to ProfileSettingsFragment on the main thread.
 * Mode 1 follows a successful apply, mode 0 a failed one, whose result may be missing; either way
 * the fragment counts the load as done and shows what was persisted (DeskProfileUtils.updateProfileState:
 * name, avatar accepted), or re-reads the stored values.
 */
public final class ProfileAppliedTask implements Runnable {
    public final ProfileSettingsFragment fragment;
    public final DeskSettings settings;
    public final String name;
    public final String avatar;
    public final BoolPair result;
    public final int mode;

    public ProfileAppliedTask(ProfileSettingsFragment fragment, DeskSettings settings, String name, String avatar, BoolPair result, int mode) {
        this.fragment = fragment;
        this.settings = settings;
        this.name = name;
        this.avatar = avatar;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void run() {
        ProfileSettingsFragment.applyProfile(this.fragment, this.settings, this.name, this.avatar, this.result);
    }
}
