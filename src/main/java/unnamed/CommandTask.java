package unnamed;

/**
 * One line typed into the console, run on the command executor: the handler resolves pending
 * choices, aliases, commands, apps and the rest for it (DelegatingHandler.handleInput).
 */
public final class CommandTask implements Runnable {
    public final DelegatingHandler handler;
    public final CliController engine;
    public final String source;
    public final String commandLine;

    public CommandTask(DelegatingHandler handler, CliController engine, String source, String commandLine) {
        this.handler = handler;
        this.engine = engine;
        this.source = source;
        this.commandLine = commandLine;
    }

    @Override
    public final void run() {
        handler.handleInput(commandLine, engine, source);
    }
}
