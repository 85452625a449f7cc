package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseGate extends FilterRule {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean matches(ObjectPool2 slot) {
        StatePool holder = (StatePool) slot;
        // Only a free slot can be claimed
        if (claimed.get() != null) {
            return false;
        }
        claimed.set(LoadStates.NONE_STATE);
        return true;
    }

    @Override
    public final ContextHolder[] getActions(ObjectPool2 slot) {
        StatePool holder = (StatePool) slot;
        claimed.set(null);
        return ContentUtils.EMPTY_CONTEXT_HOLDERS;
    }
}
