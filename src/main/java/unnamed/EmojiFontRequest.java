package unnamed;

import java.util.ArrayList;

/**
 * The paged icon list of an icon-pack picker (IconEditHelper.loadIconPackPage and its Java twin
 * IconLabelUtils.appendNextBatch): all resources of the pack, the adapter and grid they are shown
 * in, how many are loaded so far and the "n of m loaded" text.
 */
public final class EmojiFontRequest {
    public final ArrayList allItems = new ArrayList();
    public Object adapter;
    public Object recyclerView;
    public Object statusText;
    public int loadedCount;

    public EmojiFontRequest(Object statusText, Object recyclerView, Object adapter) {
        this.statusText = statusText;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }
}
