package unnamed;

import com.google.common.base.Function;

/**
 * Stand-in for the Phenotype client's (not served) fallbacks: a configuration that could not be
 * read is none, so the flags keep their defaults.
 */
public final class Fallbacks {
    public static final Function defaultValue = failure -> null;

    private Fallbacks() {
    }
}
