package unnamed;

/** One line of the command-line console: its style kind, its text and an optional tap action. */
public final class OutputLine {
    public final int kind;
    public final String text;
    public final Task clickAction;

    public OutputLine(int kind, String text, Task clickAction) {
        this.kind = kind;
        this.text = text;
        this.clickAction = clickAction;
    }
}
