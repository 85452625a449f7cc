package unnamed;

/**
 * The emoji compat config built from the system's downloadable emoji font provider: it holds the
 * metadata loader (the font provider) that loads the emoji font.
 */
public final class EmojiConfig {
    public final Object handler;

    public EmojiConfig(Object handler) {
        this.handler = handler;
    }
}
