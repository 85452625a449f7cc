/*
 * Pairs a StateListener source with a list for pending entries, which starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueue2 {
    public final ArrayList pending;
    public final StateListener source;

    public PendingQueue2(StateListener stateListener) {
        this.source = stateListener;
        this.pending = new ArrayList();
    }
}
