/*
 * Click listener that forwards a tap to the adapter's listener as a drag start at the holder's
 * current position. Mode 0 passes the holder's whole item view, and any other mode passes the view
 * that was actually clicked.
 */
package unnamed;

import android.view.View;

public final class ClickRouter2 implements View.OnClickListener {
  public final int mode;
  public final NotificationListAdapter host;
  public final NotificationViewHolder item;

  public ClickRouter2(NotificationListAdapter host, NotificationViewHolder item, int mode) {
    this.mode = mode;
    this.host = host;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    NotificationListAdapter notificationListAdapter = this.host;
    NotificationViewHolder viewHolder = this.item;
    switch (this.mode) {
      case 0:
        notificationListAdapter.listener.onDragStart(viewHolder.itemView, viewHolder.getPosition());
        break;
      default:
        notificationListAdapter.listener.onDragStart(v, viewHolder.getPosition());
        break;
    }
  }
}
