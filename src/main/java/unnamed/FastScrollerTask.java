/*
 * Runnable that acts on a FastScroller when run, choosing the action by kind.
 */
package unnamed;

import com.lanravik.ui.bar.FastScroller;

public final class FastScrollerTask implements Runnable {
    /**
     * Only 0 is distinguished and hides the scroller; every other value takes the setActive(false)
     * path.
     */
    public final int kind;
    public final FastScroller scroller;
    @Override
    public final void run() {
        FastScroller scroller;
        int i;
        switch (kind) {
            case 0: {
                scroller = this.scroller;
                i = FastScroller.barWidth;
                scroller.hide();
                return;
            }
            default:  {
                scroller = this.scroller;
                i = FastScroller.barWidth;
                scroller.setActive(false);
                return;
            }
        }
    }


    public FastScrollerTask(FastScroller scroller, int kind) {
        this.kind = kind;
        this.scroller = scroller;
    }
}
