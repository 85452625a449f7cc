package unnamed;

import java.util.Set;

/** Where an optional row shows: on or off, hidden past the item count, and excluded positions. */
public final class VisibilitySpec {
    public final boolean enabled;
    public final boolean hideWhenExceeded;
    public final Set<Integer> excluded;

    public VisibilitySpec(boolean enabled, boolean hideWhenExceeded, Set<Integer> excluded) {
        this.enabled = enabled;
        this.hideWhenExceeded = hideWhenExceeded;
        this.excluded = excluded;
    }
}
