package unnamed;

import java.util.ArrayList;

/**
 * Kind 9: runs once a DropTarget's drop is placed; the pages the dragged items came from are
 * put in order again (DropTarget.normalizeContainers).
 */
public final class PendingDropTask implements Runnable {
    public final DropTarget dropTarget;
    public final BaseActivity launcher;
    public final ArrayList containers;
    public final int kind;

    public PendingDropTask(DropTarget dropTarget, BaseActivity launcher, ArrayList containers, int kind) {
        this.dropTarget = dropTarget;
        this.launcher = launcher;
        this.containers = containers;
        this.kind = kind;
    }

    @Override
    public void run() {
        dropTarget.normalizeContainers(launcher, containers);
    }
}
