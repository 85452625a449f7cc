package unnamed;

import java.util.Set;

/**
 * A holder several jobs share. Kind 19: the save that follows emptying a widget stack; when it is
 * stored, the store refreshes the stack's container and the follow-up runs on the main thread.
 * A future aggregate keeps its collected values and remaining count here.
 */
public final class Holder2 implements Callback2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    // The provider of a store's fallback value (MultiRoleAdapter kind 15)
    public Object provider;
    public volatile Set values;
    public volatile int remaining;

    public Holder2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public void onEvent() {
        if (kind == 19) {
            ((WorkspaceManager) first).notifyChanged(((LauncherItemEntity) fourth).containerId);
            if (sixth != null) {
                ThreadUtils.runOnMain((Runnable) sixth);
            }
        }
    }
}
