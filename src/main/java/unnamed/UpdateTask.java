package unnamed;

// Posted to the UI thread: tells the listener its entries have been registered and activated.
public final class UpdateTask implements Runnable {
    public final UpdateListener listener;
    public final int kind;

    public UpdateTask(UpdateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onUpdated();
    }
}
