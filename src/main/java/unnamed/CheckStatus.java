package unnamed;

/**
 * The outcome of one step of the command line's Termux setup check, shown as a status line:
 * lineType is the OutputLine style (4 success, 6 error, 8 hint), prefix the mark before the label.
 */
public enum CheckStatus {
    PASS(4, "\u2713 "),
    FAIL(6, "\u2717 "),
    WAIT(8, "\u2026 ");

    public final int lineType;
    public final String prefix;

    CheckStatus(int lineType, String prefix) {
        this.lineType = lineType;
        this.prefix = prefix;
    }
}
