package unnamed;

/**
 * Brings a collapsing header up to date with its page: runs when the page's scroll range
 * changes (kind 0) or once posted after attach and refresh (kinds 1 and 2). A task for a page
 * that is no longer current does nothing.
 */
public final class ScrollTask implements Runnable {
    public final CollapsingHeaderController controller;
    public final int token;
    public final PreviewView bridge;
    public final int kind;

    public ScrollTask(CollapsingHeaderController controller, int token, PreviewView bridge, int kind) {
        this.controller = controller;
        this.token = token;
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            // A new range can change whether the page may collapse the header.
            this.controller.hasOverflow = true;
        }
        this.controller.updateState(this.token, this.bridge);
    }
}
