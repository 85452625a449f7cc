package unnamed;

/**
 * One word of a command line: its text with quotes and escapes resolved, where it starts and
 * ends in the raw line, and whether any part of it was quoted.
 */
public final class CommandToken {
    public final String text;
    public final int start;
    public final int end;
    public final boolean quoted;

    public CommandToken(String text, int start, int end, boolean quoted) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.quoted = quoted;
    }

    @Override
    public String toString() {
        return text;
    }
}
