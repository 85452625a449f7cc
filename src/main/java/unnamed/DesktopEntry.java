package unnamed;

/**
 * Marks where a launch started, by a token.
 */
public final class DesktopEntry {
    public final String token;

    public DesktopEntry(String token) {
        this.token = token;
    }
}
