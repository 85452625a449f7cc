/*
 * Runnable that refreshes an EdgePaddingController and then reports both edge bars' percents to
 * its listener. The type field selects a switch branch, but both branches run identical steps, so
 * every type value behaves alike.
 */
package unnamed;

import com.lanravik.launcher.one.settings.handler.impl.main.home.padding.EdgeAdjustBar;

public final class PercentChangeDispatcher implements Runnable {
    public final int type;
    public final EdgePaddingController owner;

    public PercentChangeDispatcher(EdgePaddingController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // refresh() runs before the percents are read, so the listener receives the bars'
                // values after the refresh.
                owner.refresh();
                EdgePercentListener listener = owner.percentListener;
                if (listener != null) {
                    EdgeAdjustBar left = owner.firstBar;
                    EdgeAdjustBar right = owner.secondBar;
                    // The listener is skipped when it is unset or when either bar is missing. The
                    // first bar's percent is passed first.
                    if (left != null && right != null) {
                        listener.onPercentChanged(left.getPercent(), right.getPercent());
                    }
                }
                break;
            }
            default: {
                owner.refresh();
                EdgePercentListener listener = owner.percentListener;
                if (listener != null) {
                    EdgeAdjustBar left = owner.firstBar;
                    EdgeAdjustBar right = owner.secondBar;
                    if (left != null && right != null) {
                        listener.onPercentChanged(left.getPercent(), right.getPercent());
                    }
                }
                break;
            }
        }
    }
}
