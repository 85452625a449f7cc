package unnamed;

/**
 * A guide chip's range filter (SwitchClickListener 28): the text and the app count it asks for,
 * the note shown with it, and whether the chip was cleared.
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
