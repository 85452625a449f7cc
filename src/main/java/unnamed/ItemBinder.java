/*
 * Connects an adapter to this binder. It builds the GridLayoutResult from the holder, records the
 * adapter's current item count and registers a RecyclerDataObserver that points back to this
 * binder.
 */
package unnamed;

public final class ItemBinder {
    public final RecyclerBaseAdapter adapter;
    public final Dispatcher dispatcher;
    public final GridLayoutResult layout;
    public final ErrorCallback errorCallback;
    public int itemCount;
    public ConcatController controller;

    public ItemBinder(RecyclerBaseAdapter adapterBase, Dispatcher dispatcher, DialogBuilderHolder dialogBuilderHolder, ErrorCallback errorCallback) {
        RecyclerDataObserver observer = new RecyclerDataObserver(1, this);
        this.adapter = adapterBase;
        this.dispatcher = dispatcher;
        // Throws NullPointerException at once if the holder is null, before any field is set.
        dialogBuilderHolder.getClass();
        this.layout = new GridLayoutResult(dialogBuilderHolder, this);
        this.errorCallback = errorCallback;
        // The count is captured before the observer is registered, so it reflects the adapter's
        // state at construction time.
        this.itemCount = adapterBase.getItemCount();
        adapterBase.registerObserver(observer);
    }
}
