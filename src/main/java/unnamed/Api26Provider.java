package unnamed;

/** The provider MultiCallback type 5 holds on API 26 and later: it keeps the callback it serves. */
public final class Api26Provider {
    public final MultiCallback owner;

    public Api26Provider(MultiCallback owner) {
        this.owner = owner;
    }
}
