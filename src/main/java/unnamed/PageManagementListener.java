package unnamed;

/**
 * The page host that PageManagementView reports to (set with setOnPageManagementListener); the
 * view reaches the host's pages and access controllers through it.
 */
public interface PageManagementListener {
}
