package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds one object weakly, so holding it here never keeps it alive; get gives null once it is
 * gone. bind is set under the name its callers use.
 */
public class RecyclerViewHolder {
    public Reference ref;

    public RecyclerViewHolder() {
    }

    public RecyclerViewHolder(Object value) {
        this.ref = value == null ? null : new WeakReference<>(value);
    }

    public Object get() {
        Reference ref = this.ref;
        return ref == null ? null : ref.get();
    }

    public void set(Object value) {
        this.ref = value == null ? null : new WeakReference<>(value);
    }

}
