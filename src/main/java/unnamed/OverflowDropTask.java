package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Runs once the overflow page after a drop target is inflated (DropHandler.performDrop): the dragged
 * items that did not fit are handed to the workspace, which places them in its first free cells
 * (LauncherWidgetBase.addItemsToWorkspace, as the drawer's add-to-home does).
 */
public final class OverflowDropTask implements DoneCallback {
    public final BaseActivity activity;
    public final AbstractCollection items;
    public final boolean flag;
    public final int kind;

    public OverflowDropTask(BaseActivity activity, AbstractCollection items, boolean flag, int kind) {
        this.activity = activity;
        this.items = items;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        placeOverflow(activity, items);
    }

    public static void placeOverflow(BaseActivity activity, AbstractCollection items) {
        LauncherFragment workspace = ((BaseLauncherActivity) activity).getWorkspace();
        if (items.isEmpty()) {
            return;
        }
        if (!(workspace instanceof LauncherWidgetBase) || !((LauncherWidgetBase) workspace).addItemsToWorkspace(new ArrayList(items))) {
            Logger.warn("overflow items not placed: " + items.size());
        }
    }
}
