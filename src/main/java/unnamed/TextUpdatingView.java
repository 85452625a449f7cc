/*
 * Loadable icon view that copies each title it is given into its CardView's title text view. The
 * load start, load cancel and layout size callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextUpdatingView extends LoadableIconView {
    public final CardView holder;

    @Override
    public final void onStartLoad() {
    }

    @Override
    public final void onCancelLoad() {
    }

    public TextUpdatingView(CardView card, Context context) {
        super(context);
        this.holder = card;
    }

    @Override
    public final void setIconAndTitle(Drawable drawable, String title) {
        // The parent handles the icon and title first. The card's title view may be null, in which
        // case the copy is skipped.
        super.setIconAndTitle(drawable, title);
        TextView titleView = this.holder.titleView;
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    public final void onLayoutSize(int width, int height) {
    }
}
