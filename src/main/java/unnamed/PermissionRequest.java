package unnamed;

/**
 * Asks for a permission on the main thread: request runs while the terminal that asks is still
 * there, otherwise refuse answers the caller as not granted.
 */
public final class PermissionRequest implements Runnable {
    public final TerminalFragment owner;
    public final Runnable request;
    public final Runnable refuse;
    public final int kind;

    public PermissionRequest(TerminalFragment owner, Runnable request, Runnable refuse, int kind) {
        this.owner = owner;
        this.request = request;
        this.refuse = refuse;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.owner != null && !this.owner.isDestroyed) {
            this.request.run();
        } else {
            this.refuse.run();
        }
    }
}
