package unnamed;

/**
 * The "win" command's window change, run off the main thread: kind 1 closes the terminal window
 * of the id, kind 0 switches to it. The bound terminal UI does it on the main thread; nothing
 * happens while none is bound.
 */
public final class QueryAction implements Runnable {
    public final AppQueryHelper helper;
    public final int windowId;
    public final int kind;

    public QueryAction(AppQueryHelper helper, int windowId, int kind) {
        this.helper = helper;
        this.windowId = windowId;
        this.kind = kind;
    }

    @Override
    public void run() {
        CliController controller = helper.component;
        TerminalPanel panel = controller.terminal;
        if (panel == null) {
            return;
        }
        if (kind == 1) {
            controller.post(() -> panel.closeWindow(windowId));
        } else {
            controller.post(() -> panel.switchWindow(windowId));
        }
    }
}
