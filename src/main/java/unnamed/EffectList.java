package unnamed;

import java.util.ArrayList;

/**
 * The steps a request resolves to, in the order they are applied (ActionResult: type, value,
 * payload, flag). handlers is that list; kind tells which resolver filled it (0: the touch-request
 * resolver of PageManager).
 */
public final class EffectList {
    public final int kind;
    public final ArrayList<ActionResult> handlers = new ArrayList<>();

    public EffectList(int kind) {
        this.kind = kind;
    }

    public final void add(ActionResult step) {
        handlers.add(step);
    }

    public final boolean isEmpty() {
        return handlers.isEmpty();
    }

    public final int size() {
        return handlers.size();
    }
}
