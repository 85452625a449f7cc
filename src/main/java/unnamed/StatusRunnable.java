package unnamed;

/**
 * Hands a status to its target off the caller's thread: kind 3 dispatches (type, status) to a
 * font request.
 */
public final class StatusRunnable implements Runnable {
    public final Object target;
    public final int type;
    public final int status;
    public final int kind;

    public StatusRunnable(Object target, int type, int status, int kind) {
        this.target = target;
        this.type = type;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                ((FontRequest) this.target).dispatchStatus(this.type, this.status);
                return;
            default:
                return;
        }
    }
}
