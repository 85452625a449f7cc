package unnamed;

import android.view.View;

// EffectSearchBar's posted steps: 1 the delayed show, 2 the pending item's icons, 3 the content is
// ready, 4 the dock has been laid out.
public final class SearchBarTask implements Runnable {
    public final EffectSearchBar bar;
    public final int kind;

    public SearchBarTask(EffectSearchBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                bar.wantsShow = false;
                bar.animationScheduled = false;
                if (bar.effectView != null) {
                    bar.effectView.setVisibility(View.VISIBLE);
                    bar.scheduleAnimation();
                }
                break;
            case 2:
                EffectSearchBar.refreshTargetIcon(bar);
                break;
            case 3:
                bar.onWindowVisibilityChanged(bar.getWindowVisibility());
                break;
            default:
                bar.requestDockUpdate();
                break;
        }
    }
}
