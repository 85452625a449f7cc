/*
 * Binds a ScrollState to a pair of TextViews, one for a title and one for a subtitle.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleSubtitleHolder extends PrimaryItemHolder {
     public TextView titleView;
     public TextView subtitleView;

    @Override
    public final View getItemView() {
        // The title view serves as the item view, not the view passed to the constructor.
        return this.titleView;
    }

   public TitleSubtitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ToggleBase info) {
        // Both views must be assigned before bind runs; the cast throws if info is not a
        // ScrollState.
        ScrollState item = (ScrollState) info;
        this.titleView.setText(item.scrollX);
        this.subtitleView.setText(item.scrollY);
    }
}
