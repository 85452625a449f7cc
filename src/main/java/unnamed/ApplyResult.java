package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The outcome of applying a wallpaper or theme: whether it succeeded, why not, which settings
 * it changed, and for a wallpaper whether the home and the lock screen were each set.
 */
public final class ApplyResult {
    public final boolean success;
    public final Object reason;
    public final Set changed;
    public final boolean homeApplied;
    public final boolean lockApplied;

    public ApplyResult(boolean success, String reason, Set changed, boolean homeApplied, boolean lockApplied) {
        this.success = success;
        this.reason = reason == null ? "" : reason;
        this.changed = changed == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(new HashSet(changed));
        this.homeApplied = homeApplied;
        this.lockApplied = lockApplied;
    }

    public static ApplyResult wallpaper(boolean homeApplied, boolean lockApplied) {
        return new ApplyResult(homeApplied || lockApplied, homeApplied || lockApplied ? "" : "wallpaper_not_set", null,
                homeApplied, lockApplied);
    }

    public static ApplyResult theme(Set changed) {
        return new ApplyResult(true, "", changed, false, false);
    }

    public static ApplyResult failure(String reason) {
        return new ApplyResult(false, reason, null, false, false);
    }
}
