package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The children (ItemBinders, in list order) of a combined adapter: where each child's rows start
 * in the combined list, and the state restoration policy the combined adapter takes from them.
 */
public final class ConcatController {
    public final Object owner;
    public final ArrayList<ItemBinder> binders = new ArrayList<>();

    public ConcatController(Object owner) {
        this.owner = owner;
    }

    /** The rows of the children before this one. */
    public int offsetOf(ItemBinder binder) {
        int offset = 0;
        for (ItemBinder child : binders) {
            if (child == binder) {
                return offset;
            }
            offset += child.itemCount;
        }
        throw new IllegalArgumentException("Cannot find binder in the combined adapter");
    }

    /** Restoring waits while a child prevents it, or prevents it while empty and has no rows. */
    public void updateRestorePolicy() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (ItemBinder child : binders) {
            RecyclerView.Adapter.StateRestorationPolicy childPolicy = child.adapter.getStateRestorationPolicy();
            if (childPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    || (childPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && child.itemCount == 0)) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) owner;
        if (adapter.getStateRestorationPolicy() != policy) {
            adapter.setStateRestorationPolicy(policy);
        }
    }
}
