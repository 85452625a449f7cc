package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseGate extends FilterRule {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean matches(ObjectPool2 slot) {
        StatePool holder = (StatePool) slot;
        // Only a free slot can be claimed, and only by one caller at a time
        return claimed.compareAndSet(null, LoadStates.NONE_STATE);
    }

    @Override
    public final ContextHolder[] getActions(ObjectPool2 slot) {
        StatePool holder = (StatePool) slot;
        claimed.set(null);
        return ContentUtils.EMPTY_CONTEXT_HOLDERS;
    }
}
