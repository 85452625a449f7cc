package unnamed;

// Posted to the UI thread: tells the listener its entries have been registered and activated.
// The ChainedBitSet form (ChainedBitSet.onUpdate) hands value to the set's code handler instead,
// unless the set's bits changed since it was posted.
public final class UpdateTask implements Runnable {
    public final UpdateListener listener;
    public final int kind;
    public final ChainedBitSet source;
    public final long bits;
    public final int value;

    public UpdateTask(UpdateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
        this.source = null;
        this.bits = 0L;
        this.value = 0;
    }

    public UpdateTask(ChainedBitSet source, long bits, int value) {
        this.listener = null;
        this.kind = 0;
        this.source = source;
        this.bits = bits;
        this.value = value;
    }

    @Override
    public void run() {
        if (source != null) {
            if (source.bits == bits) {
                ((CodeHandler) source.next).handle(value);
            }
            return;
        }
        listener.onUpdated();
    }
}
