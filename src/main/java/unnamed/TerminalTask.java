package unnamed;

/**
 * The terminal page's deferred steps: kind 0 runs once the launcher font is loaded (the terminal
 * re-applies its style, which picks the font up), kind 1 once the dock model has loaded (the
 * shell is ready to bind).
 */
public final class TerminalTask implements Runnable {
    public final TerminalFragment fragment;
    public final int kind;

    public TerminalTask(TerminalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.refreshSettings();
                return;
            default:
                this.fragment.onShellReady();
        }
    }
}
