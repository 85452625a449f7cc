/*
 * Shared single instance of the base meta policy, with no overrides.
 */
package unnamed;

public final class DefaultMetaPolicy extends MetaPolicyBase {
    public static final DefaultMetaPolicy INSTANCE = new DefaultMetaPolicy();
}
