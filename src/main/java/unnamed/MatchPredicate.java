/*
 * One-method test of whether a value matches, given a VisitorState.
 */
package unnamed;

public interface MatchPredicate {
    boolean matches(Object value, VisitorState state);
}
