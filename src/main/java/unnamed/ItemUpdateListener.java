package unnamed;

/** Told on the UI thread once an item registry has committed the items it was handed (ContainerHolder.runPending); done runs after. */
public interface ItemUpdateListener {
    void onItemsUpdated(Runnable done);
}
