/*
 * Event listener whose type picks the reaction: type 0 posts a TaskRunnable6 built from 18 and
 * this listener through ThreadUtils, and any other type calls DockSearchLayout.requestDockRefresh
 * for the owner.
 */
package unnamed;

public final class ActionCallback2 implements EventListener {
    public final int type;
    public final DockSearchLayout owner;

    public ActionCallback2(DockSearchLayout dockSearchLayout, int i) {
        this.type = i;
        this.owner = dockSearchLayout;
    }

    @Override // unnamed.EventListener
    public final void onEvent() {
        switch (this.type) {
            case 0:
                ThreadUtils.post(new TaskRunnable6(18, this));
                return;
            default:
                DockSearchLayout.requestDockRefresh(this.owner);
                return;
        }
    }
}
