package unnamed;

import java.util.function.Predicate;

/**
 * The default rule for which apps may be listed and picked: visible apps. An item's excluded and
 * blocked fields hold its main and single-entry flags (AppListUpdateTask writes them from
 * PrimaryActivityFlags, the rows' is-main and is-single columns), which keep no app from the lists.
 */
public final class DefaultAppFilterRule implements Predicate<LauncherAppItem> {
    @Override
    public boolean test(LauncherAppItem item) {
        return item != null && item.visible;
    }
}
