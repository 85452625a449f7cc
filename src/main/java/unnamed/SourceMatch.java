package unnamed;

/**
 * One entry of a widget source group that a search can match, by its text.
 */
public final class SourceMatch {
    public final String text;

    public SourceMatch(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
