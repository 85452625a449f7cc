package unnamed;

/** The provider MultiCallback type 5 holds on API 26 and later for the callback it serves. */
public final class Api26Provider {
    public Api26Provider(MultiCallback owner) {
    }
}
