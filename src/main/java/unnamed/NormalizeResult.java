package unnamed;

/**
 * The favorites after normalizing, with how many refs were rewritten to the flat form, kept as
 * they were, and found malformed.
 */
public final class NormalizeResult {
    public final RetroRefs favorites;
    public final int rewritten;
    public final int kept;
    public final int malformed;

    public NormalizeResult(RetroRefs favorites, int rewritten, int kept, int malformed) {
        this.favorites = favorites;
        this.rewritten = rewritten;
        this.kept = kept;
        this.malformed = malformed;
    }
}
