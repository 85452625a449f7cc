package unnamed;

/**
 * Makes the predicate that decides which items match, for a value and whether matching is on.
 */
public interface MatchPredicateFactory {
    MatchPredicate create(int value, boolean enabled);
}
