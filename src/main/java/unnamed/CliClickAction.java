package unnamed;

/**
 * The tap action of a line that the command line printed when it could not resolve the input
 * (DelegatingHandler.executeCommand). Kind 0 runs the suggested command name ("did you mean"),
 * kind 1 runs a search for the unresolved line. Both go through the terminal as if typed, so
 * they are echoed and kept in the history.
 */
public final class CliClickAction implements Task {
    public final int kind;
    public final CliController engine;
    public final String text;

    public CliClickAction(int kind, CliController engine, String text) {
        this.kind = kind;
        this.engine = engine;
        this.text = text;
    }

    @Override
    public final void run() {
        TerminalPanel terminal = engine.getRoot().terminal;
        // Nothing runs once the terminal is gone.
        if (terminal == null) {
            return;
        }
        switch (kind) {
            case 0:
                terminal.submitCommand(text, "suggestion");
                return;
            default:
                terminal.submitCommand("search " + text, "suggestion");
                return;
        }
    }
}
