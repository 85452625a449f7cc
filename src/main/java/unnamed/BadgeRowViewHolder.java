/*
 * Adapts three kinds of holder object to one ViewHolder2. Each constructor passes the holder's
 * container view to the superclass and records which kind it received. The icon and title getters
 * then cast the matching fields out of the stored source.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;

public final class BadgeRowViewHolder extends ViewHolder2 {
  /**
   * 0 means a MultiTypeHolder2 source, 1 a GridWrapper and 2 a TaggedHolder3; the getters' casts
   * depend on kind and source agreeing.
   */
  public final int kind;
  public final Object source;

  public BadgeRowViewHolder(GridWrapper scroller, BaseLauncherActivity dispatcher) {
    super(dispatcher, (LinearListContainer) scroller.owner);
    this.kind = 1;
    this.source = scroller;
  }

  @Override
  public final ImageView getIconView() {
    // Kind 2 has no icon case, so a TaggedHolder3 source yields null.
    switch (kind) {
      case 0: return (BadgeImageView) ((MultiTypeHolder2) source).second;
      case 1: return (BadgeImageView) ((GridWrapper) source).grid;
      default: return null;
    }
  }

  @Override
  public final TextView getTitleView() {
    // A GridWrapper source has no title view; kind 2 takes the default branch.
    switch (kind) {
      case 0: return (FontAwareTextView) ((MultiTypeHolder2) source).third;
      case 1: return null;
      default: return (FontAwareTextView) ((TaggedHolder3) source).secondary;
    }
  }

  public BadgeRowViewHolder(TaggedHolder3 item, BaseLauncherActivity dispatcher) {
    super(dispatcher, (LinearListContainer) item.primary);
    this.kind = 2;
    this.source = item;
  }

  public BadgeRowViewHolder(MultiTypeHolder2 headerView, BaseLauncherActivity dispatcher) {
    super(dispatcher, (LinearListContainer) headerView.first);
    this.kind = 0;
    this.source = headerView;
  }
}
