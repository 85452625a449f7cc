package unnamed;

import java.util.HashMap;
import java.util.Stack;

/**
 * Posted by a drop, so it runs after prepareDropTarget: every card of the drop page takes its
 * planned cell (SelectionConsumer, as the twin DropTarget visits the page's views).
 */
public final class AfterDropTask implements Runnable {
    public final DropHandler handler;
    public final boolean animate;
    public final HashMap positions;
    public final Stack stack;

    public AfterDropTask(DropHandler handler, boolean animate, HashMap positions, Stack stack) {
        this.handler = handler;
        this.animate = animate;
        this.positions = positions;
        this.stack = stack;
    }

    @Override
    public void run() {
        ((DropSession) handler.host).visitItems(new SelectionConsumer(handler, animate, positions, stack));
    }
}
