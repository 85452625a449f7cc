package unnamed;

import java.util.HashSet;

/**
 * A set of switched-on flags (experiments of the image loader, or names a flag loader treats as
 * overridden). DEFAULT is the empty set.
 */
public final class FlagSet {
    public static final FlagSet DEFAULT = new FlagSet(0);

    public final int kind;
    public final HashSet<Object> enabled = new HashSet<>();

    public FlagSet(int kind) {
        this.kind = kind;
    }
}
