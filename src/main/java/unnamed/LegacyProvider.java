package unnamed;

/** The provider MultiCallback type 5 holds before API 26: it keeps the callback it serves. */
public final class LegacyProvider {
    public final MultiCallback owner;

    public LegacyProvider(MultiCallback owner) {
        this.owner = owner;
    }
}
