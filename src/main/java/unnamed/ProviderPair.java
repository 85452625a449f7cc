/*
 * Holds a primary and a secondary source together; both are final and set once.
 */
package unnamed;

public final class ProviderPair {
    public final SecondarySource secondary;
    public final PrimarySource primary;

    public ProviderPair(final PrimarySource primary, final SecondarySource secondary) {
        this.secondary = secondary;
        this.primary = primary;
    }
}
