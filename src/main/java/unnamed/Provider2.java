/*
 * Interface exposing a single getter that returns a RefreshIntervalPolicy.
 */
package unnamed;

public interface Provider2 {
    RefreshIntervalPolicy getProvider();
}
