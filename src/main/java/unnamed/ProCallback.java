package unnamed;

/**
 * Told when an entitlement refresh ends: whether progress should still show, the reason the
 * refresh ended with, and whether refreshing goes on.
 */
public interface ProCallback {
    void onResult(boolean showProgress, String reason, boolean keepRefreshing);
}
