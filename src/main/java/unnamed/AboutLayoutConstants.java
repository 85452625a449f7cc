package unnamed;

/** The logo the terminal's "about" output sets to the left of its lines, one row a line. */
public final class AboutLayoutConstants {
    public static final String[] LABELS = {
        " ______ ",
        "|  __  |",
        "| |  | |",
        "| |__| |",
        "|______|",
        "        "
    };
    // The logo's width; a narrower terminal gets the lines alone.
    public static final int MIN_WIDTH = 8;
    public static final String INDENT = "        ";

    private AboutLayoutConstants() {
    }
}
