package unnamed;

/** A termux command held back until the Pro check passes; then it is handled again. */
public final class PendingCommand implements Runnable {
    public final CliController controller;
    public final ArgParser args;
    public final int kind;

    public PendingCommand(CliController controller, ArgParser args, int kind) {
        this.controller = controller;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CliSetupUtils.handleTermuxCommand(this.controller, this.args);
    }
}
