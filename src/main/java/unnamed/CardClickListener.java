/*
 * Click listener whose action code picks the response on a WidgetStackEditModule: 0 closes the
 * editor, and any other code cancels its scheduled refresh.
 */
package unnamed;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final int action;
    public final WidgetStackEditModule host;

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final Object host = this.host;
        switch (action) {
            default:
                ((WidgetStackEditModule) host).cancelScheduledRefresh();
                break;

            // Closing marks the module closed and clears lastTargetId. It removes any queued
            // refreshAction from the recycler view so it cannot run after close, then notifies the
            // attached window, if any, of dismissal.
            case 0:
                final WidgetStackEditModule obj = (WidgetStackEditModule) host;
                obj.closed = true;
                obj.lastTargetId = 0L;
                final View recyclerView = obj.recyclerView;
                if (recyclerView != null) {
                    recyclerView.removeCallbacks(obj.refreshAction);
                }
                final WindowContainerView containerView = obj.attachedView;
                if (containerView != null) {
                    containerView.notifyWindowDismiss();
                    break;
                }
                break;

        }
    }

    public CardClickListener(final WidgetStackEditModule host, final int action) {
        this.action = action;
        this.host = host;
    }
}
