/*
 * Links the first and second items in the host's item store, then decrements the completion
 * counter. It does this the same way whether invoked as a Consumer3 or as a Callback2 event.
 */
package unnamed;

public final class PairedCompletion implements Callback2, Consumer3
{
    public final PairedItemController host;

    public final LauncherItemEntity first;

    public final LauncherItemEntity second;

    public final ReleaseCounter completion;

    public PairedCompletion(PairedItemController host, LauncherItemEntity first, LauncherItemEntity second, ReleaseCounter completion)
    {
        this.host = host;
        this.first = first;
        this.second = second;
        this.completion = completion;
    }

    @Override
    public void accept(Object item)
    {
        // The delivered item is only cast, which rejects a non-null value of another type; it
        // plays no part in the link.
        LauncherItemEntity metadata = (LauncherItemEntity) item;
        this.host.itemStore.linkItems(this.first, this.second);
        this.completion.decrementAndNotify();
    }

    @Override
    public void onEvent()
    {
        this.host.itemStore.linkItems(this.first, this.second);
        this.completion.decrementAndNotify();
    }
}
