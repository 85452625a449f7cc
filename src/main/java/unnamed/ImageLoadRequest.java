package unnamed;

/**
 * A row of CategoryAppListAdapter: its binding, and the app key it is bound to now. The adapter
 * keeps the rows waiting for each app's icon under that key, so a loaded icon reaches only rows
 * still showing that app.
 */
public final class ImageLoadRequest extends BaseViewHolder {
    public final CategoryAppListAdapter adapter;
    public final ItemViewBinding binding;
    public String boundKey;

    public ImageLoadRequest(CategoryAppListAdapter adapter, ItemViewBinding binding) {
        super((android.view.View) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
