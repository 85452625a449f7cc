package unnamed;

import android.view.View;

// DockSearchLayout's posted steps (as SearchBarTask's for EffectSearchBar): 1 the delayed start,
// 2 the pending target's dock items, 3 the shell is ready, 4 the dock has been laid out.
public final class SpinHolder implements Runnable {
    public final DockSearchLayout layout;
    public final int kind;

    public SpinHolder(DockSearchLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                layout.startRequested = false;
                layout.startPosted = false;
                if (layout.wheelView != null) {
                    layout.wheelView.setVisibility(View.VISIBLE);
                    layout.startWheelAnimation();
                }
                break;
            case 2:
                DockSearchLayout.requestDockRefresh(layout);
                break;
            case 3:
                layout.onShellReady();
                layout.onWindowVisibilityChanged(layout.getWindowVisibility());
                break;
            default:
                layout.scheduleItemLoad();
                break;
        }
    }
}
