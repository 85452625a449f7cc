package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches entries with the given id. Kind 6 tests custom search engines (a SiteFaviconInfo keeps
 * the engine id in pageTitle, as CustomEntries builds it); other kinds compare the entry itself.
 */
public final class IdMatchPredicate implements Predicate {
    public final String id;
    public final int kind;

    public IdMatchPredicate(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object entry) {
        switch (kind) {
            case 6:
                return entry != null && Objects.equals(((SiteFaviconInfo) entry).pageTitle, id);
            default:
                return Objects.equals(entry, id);
        }
    }
}
