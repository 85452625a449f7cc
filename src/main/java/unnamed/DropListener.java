package unnamed;

import java.util.AbstractCollection;

/**
 * Kind 29: DropHandler.performDrop's overflow step once the page after the target is inflated, the
 * same as OverflowDropTask (the items that did not fit go to the workspace's free cells).
 */
public final class DropListener implements DoneCallback {
    public final int kind;
    public final BaseActivity activity;
    public final AbstractCollection items;

    public DropListener(int kind, BaseActivity activity, AbstractCollection items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onDone() {
        OverflowDropTask.placeOverflow(activity, items);
    }
}
