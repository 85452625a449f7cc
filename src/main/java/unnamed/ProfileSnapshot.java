package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The apps of the user profiles as last loaded, with the locale their labels were read in.
 * stale is set when a package change makes the list out of date, so that it is loaded again.
 */
public final class ProfileSnapshot {
    public static final ProfileSnapshot EMPTY = new ProfileSnapshot(Collections.emptyList(), "");

    public final List apps;
    public final String localeTag;
    public volatile boolean stale;

    public ProfileSnapshot(List apps, String localeTag) {
        this.apps = apps;
        this.localeTag = localeTag;
    }
}
