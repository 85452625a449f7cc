package unnamed;

/** The provider MultiCallback type 5 holds before API 26 for the callback it serves. */
public final class LegacyProvider {
    public LegacyProvider(MultiCallback owner) {
    }
}
