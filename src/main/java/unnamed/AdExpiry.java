package unnamed;

/** When the search panel's native ad loaded (0: none) and how long it stays usable after that. */
public final class AdExpiry {
    public long loadedAt;
    public long lifetimeMs;
}
