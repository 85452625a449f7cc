package unnamed;

/**
 * The outcome of one command run through Termux's RUN_COMMAND service. status: 1 ran (see
 * exitCode), 2 external apps are off in Termux, 3 Termux reported an error, 4 timed out, 5 could
 * not start for lack of permission, 6 could not start otherwise.
 */
public final class CommandResult {
    /** Termux reports a run without plugin error as Activity.RESULT_OK. */
    public static final int TERMUX_RESULT_OK = -1;

    public final int status;
    public final long durationMs;
    public final Integer exitCode;
    public final String stdout;
    public final String stderr;
    /** Termux's error message, or why no result came back. */
    public final String failure;

    public CommandResult(int status, long durationMs, Integer exitCode, String stdout, String stderr, String failure) {
        this.status = status;
        this.durationMs = durationMs;
        this.exitCode = exitCode;
        this.stdout = stdout;
        this.stderr = stderr;
        this.failure = failure;
    }

    /**
     * From Termux's result bundle: err RESULT_OK is a completed run; an error naming the
     * allow-external-apps property means external apps are off; any other err (including a
     * missing bundle) is a Termux error.
     */
    public static CommandResult create(int err, long durationMs, Integer exitCode, String stdout, String stderr,
            String errmsg) {
        int status;
        if (err == TERMUX_RESULT_OK) {
            status = 1;
        } else if (errmsg != null && errmsg.contains("allow-external-apps")) {
            status = 2;
        } else {
            status = 3;
        }
        return new CommandResult(status, durationMs, exitCode, stdout == null ? "" : stdout,
                stderr == null ? "" : stderr, errmsg);
    }

    @Override
    public String toString() {
        return "CommandResult(status=" + status + ", exitCode=" + exitCode + ", durationMs=" + durationMs + ")";
    }
}
