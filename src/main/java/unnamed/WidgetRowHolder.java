package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A widget row of the widget-stack editor (MixedRowAdapter): the card, the preview tile, title
 * and size, the action buttons (options, remove) and the confirm pill shown in their place.
 */
public final class WidgetRowHolder extends BaseViewHolder {
    public final LinearLayout card;
    public final ImageView previewView;
    public final TextView titleView;
    public final TextView sizeView;
    public final View actionsView;
    public final ImageView optionsButton;
    public final ImageView removeButton;
    public final View confirmView;

    public WidgetRowHolder(FrameLayout root, LinearLayout card, ImageView previewView, TextView titleView,
            TextView sizeView, LinearLayout actionsView, ImageView optionsButton, ImageView removeButton,
            TextView confirmView) {
        super(root);
        this.card = card;
        this.previewView = previewView;
        this.titleView = titleView;
        this.sizeView = sizeView;
        this.actionsView = actionsView;
        this.optionsButton = optionsButton;
        this.removeButton = removeButton;
        this.confirmView = confirmView;
    }
}
