package unnamed;

import java.util.function.Predicate;

/**
 * Picks map keys for removal. With a placement, kind 0 picks native-load keys of that placement,
 * and kinds 1 and 2 pick no-fill keys of it. Kind 4 picks the keys of search engines that are
 * not built in.
 */
public final class KeyPredicate implements Predicate {
    public final int kind;
    public final AdPlacement placement;

    public KeyPredicate(AdPlacement placement, int kind) {
        this.kind = kind;
        this.placement = placement;
    }

    public KeyPredicate(int kind) {
        this(null, kind);
    }

    @Override
    public boolean test(Object key) {
        switch (kind) {
            case 0:
                return key instanceof AdUnitKey && ((AdUnitKey) key).placement == placement;
            case 1:
            case 2:
                return key instanceof AdCacheKey && ((AdCacheKey) key).placement == placement;
            default:
                for (Object engine : SearchEngines.ENGINES) {
                    if (((SearchEngine) engine).id.equals(key)) {
                        return false;
                    }
                }
                return true;
        }
    }
}
