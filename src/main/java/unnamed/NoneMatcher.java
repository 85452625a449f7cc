package unnamed;

/**
 * Matches nothing.
 */
public final class NoneMatcher implements MatchPredicate {
  /**
   * Shared instance; the matcher holds no per-use state.
   */
  public static final NoneMatcher INSTANCE = new NoneMatcher();
  public static final AdEventListener cache = new AdEventListener(8);

  @Override
  public final boolean matches(Object node, VisitorState state) {
    // Always false, for any node and state.
    return false;
  }

}
