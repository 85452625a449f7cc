package unnamed;

import java.util.function.Predicate;

/**
 * The default rule for which apps may be listed and picked: visible apps that are neither
 * excluded nor blocked.
 */
public final class DefaultAppFilterRule implements Predicate<LauncherAppItem> {
    @Override
    public boolean test(LauncherAppItem item) {
        return item != null && item.visible && !item.excluded && !item.blocked;
    }
}
