package unnamed;

/**
 * The terminal search that runs once the unlock prompt passed (CommandHandler kind 1 with its
 * option): it matches the parsed operands against every app, hidden ones included (type 5).
 */
public final class ArgCallback implements Runnable {
    public final CliController controller;
    public final ArgParser parser;
    public final int kind;

    public ArgCallback(CliController controller, ArgParser parser, int kind) {
        this.controller = controller;
        this.parser = parser;
        this.kind = kind;
    }

    @Override
    public void run() {
        LauncherUtils.searchItems(controller, parser, 5);
    }
}
