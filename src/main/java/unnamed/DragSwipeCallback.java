/*
 * Adapts one drag and swipe callback to two lists, chosen by the constructor: kind 0 wraps an
 * EventHandler for reordering, and kind 1 wraps a QuickPanelView whose notification rows may be
 * swiped. Each override switches on kind and casts delegate to the matching type, so kind and
 * delegate must stay paired. In kind 0 the handler decides each drop by adapter positions and is
 * told when a drag ends. In kind 1 only rows showing a clearable item get movement flags, and a
 * finished move refreshes that row in the panel's adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DragSwipeCallback extends SwipeDragCallback {
    /**
     * 0 means delegate is an EventHandler and 1 means a QuickPanelView; any other value would take
     * the kind 1 branches.
     */
    public final int kind;
    public final Object delegate;

    public DragSwipeCallback(EventHandler callback) {
        this.kind = 0;
        this.delegate = callback;
    }

    public DragSwipeCallback(QuickPanelView panel) {
        this.kind = 1;
        this.delegate = panel;
    }

    private final void ignoreViewHolder(BaseViewHolder vh) {}

    @Override
	public final int getMovementFlags(BaseViewHolder vh) {
        int flags = 0;
        switch (kind) {
            case 0:
                return SwipeDragCallback.makeFlag(3, 0);
            default:
                // A row that is not a ReplyPanelView, has no content, or holds a non-clearable
                // entry keeps flags 0, so it cannot be moved.
                View itemView = vh.itemView;
                if (itemView instanceof ReplyPanelView) {
                    NotificationItem state = ((ReplyPanelView) itemView).content;
                    if (state != null && state.entry.clearable) {
                        flags = SwipeDragCallback.makeFlag(0, 8);
                    }
                }
                return flags;
        }
    }

    @Override
	public final boolean canDropOver(BaseViewHolder current, BaseViewHolder target) {
        switch (kind) {
            case 0:
                return ((EventHandler) delegate).canHandle(
                        current.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            default:
                return false;
        }
    }

    @Override
	public final boolean isItemViewSwipeEnabled() {
        switch (kind) {
            case 0:
                return false;
            default:
            	return false;
        }
    }

    @Override
	public void clearView(RecyclerView recyclerView, BaseViewHolder vh) {
        switch (kind) {
            case 0:
                super.clearView(recyclerView, vh);
                ((EventHandler) delegate).handleEvent(vh);
                return;
            default:
                super.clearView(recyclerView, vh);
                return;
        }
    }

    @Override
	public final void onMoved(BaseViewHolder vh) {
        switch (kind) {
            case 0:
                break;
            default:
                QuickPanelView panel = (QuickPanelView) delegate;
                View itemView = vh.itemView;
                if (itemView instanceof ReplyPanelView) {
                    ReplyPanelView replyPanel = (ReplyPanelView) itemView;
                    NotificationItem state = replyPanel.content;
                    if (state == null) {
                        break;
                    }
                    int position = vh.getBindingAdapterPosition();
                    // The row is not refreshed when the listener already has a channel for this
                    // key, or when the holder is no longer bound (position -1).
                    if (panel.listener.hasChannel(state.key)) {
                        return;
                    }
                    if (position == -1) {
                        return;
                    }
                    panel.adapter.notifyRowChanged(position);
                }
                break;
        }
    }
}
