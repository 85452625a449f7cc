package unnamed;

// A held-back write carried out off the calling thread (kind 17: HoloGridController.flush).
public final class WriteDispatch implements Runnable {
    public final int kind;
    public final PendingWrite write;

    public WriteDispatch(int kind, PendingWrite write) {
        this.kind = kind;
        this.write = write;
    }

    @Override
    public void run() {
        write.commit();
    }
}
