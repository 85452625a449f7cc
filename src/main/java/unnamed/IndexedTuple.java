package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A small tuple used in several roles, told apart by kind: a typed argument (type, value) for a
 * reflective call, a value holder, a flag table over a flag store (wrapper, with table slots
 * filled lazily), a request (first, second) and a callback handler holder.
 */
public class IndexedTuple {
    public final int kind;
    public Object type;
    public Object value;
    public Object wrapper;
    public Object table;
    public Object handler;
    public Object first;
    public Object second;

    public IndexedTuple() {
        this.kind = 0;
    }

    public IndexedTuple(Object value) {
        this.kind = 0;
        this.value = value;
    }

    /**
     * A flag table of slotCount slots over the given flag store.
     */
    public IndexedTuple(Object wrapper, int slotCount) {
        this.kind = slotCount;
        this.wrapper = wrapper;
        this.table = new AtomicReferenceArray(slotCount);
    }

    public IndexedTuple(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.type = first;
        this.value = second;
    }

    /**
     * As the consent requester's request builder: a request to update consent from the given
     * activity (the debug settings in params are only logged by the caller).
     */
    public ConsentRequest build(android.app.Activity activity, ObfuscatedHolder params) {
        ConsentRequest request = new ConsentRequest();
        request.activity = activity;
        return request;
    }
}
