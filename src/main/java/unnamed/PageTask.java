package unnamed;

/**
 * A classic page host's posted item step (postPageTask, postItemTask): on the main thread its
 * callback is told, as HomeContainerView's postTaskWithFlag and postItemTask run theirs.
 */
public final class PageTask implements Runnable {
    public final ClassicPageHost host;
    public final int pageIndex;
    public final boolean flag;
    public final ItemCallback callback;

    public PageTask(ClassicPageHost host, int pageIndex, boolean flag, ItemCallback callback) {
        this.host = host;
        this.pageIndex = pageIndex;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onItem(new CallbackItem());
    }
}
