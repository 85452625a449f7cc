package unnamed;

/** A widget host's background step, by kind. Kind 8: a search result joins the results kept for later. */
public final class SwitchTask implements Runnable {
    public final WidgetHost host;
    public final DelayedList list;
    public final SearchResult result;
    public final int kind;

    public SwitchTask(WidgetHost host, DelayedList list, SearchResult result, int kind) {
        this.host = host;
        this.list = list;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                synchronized (list) {
                    list.add(result);
                }
                return;
        }
    }
}
