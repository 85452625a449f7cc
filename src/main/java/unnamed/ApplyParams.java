package unnamed;

/**
 * What a guide chip applies: a range filter of count apps under title, with a note (text) to
 * show; cleared chips apply nothing.
 */
public final class ApplyParams {
    public final String title;
    public final String text;
    public final int count;
    public final boolean cleared;

    public ApplyParams(String title, String text, int count, boolean cleared) {
        this.title = title;
        this.text = text;
        this.count = count;
        this.cleared = cleared;
    }
}
