package unnamed;

import java.util.List;

/**
 * One page of a legacy layout snapshot (CommonUtils2.loadDatabaseSnapshot): its page number, its
 * grid size (0 or less keeps the default) and the items on it, in order.
 */
public final class ChildSpec implements HostDelegate {
    public final int page;
    public final int spanX;
    public final int spanY;
    public final List items;

    public ChildSpec(int page, int spanX, int spanY, List items) {
        this.page = page;
        this.spanX = spanX;
        this.spanY = spanY;
        this.items = items;
    }
}
