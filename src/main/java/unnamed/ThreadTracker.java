package unnamed;

public final class ThreadTracker
{

    public static final ThreadTracker EMPTY = new ThreadTracker(0);

    public ThreadTracker()
    {
        // Binds the new tracker to whichever thread runs this constructor.
        Completer.threadHelper.setThread(this, Thread.currentThread());
    }

    // Used for EMPTY, which is not bound to any thread.
    public ThreadTracker(int unused) {}

    public volatile ThreadTracker next;
    public volatile Thread ownerThread;

    // FolderModule's animation busy mark (its comments: opening queries mark the tracker busy).
    public static volatile ThreadTracker instance;
    public volatile boolean busy;

    public void markBusy() {
        busy = true;
    }

}
