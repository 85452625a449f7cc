package unnamed;

/**
 * Builds the MatchPredicate for a type code (the same factory as MatchPredicateFactory). How the
 * flag is used depends on the implementation.
 */
public interface ViewFactory {
    MatchPredicate create(int type, boolean flag);
}
