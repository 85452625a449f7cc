package unnamed;

/**
 * Tells a DialogNestedScrollView whether to leave the current gesture to its children (true while
 * the sheet's touch started on one of its excluded views).
 */
public interface BypassProvider {
    boolean isBypassing();
}
