/*
 * Keeps the views of one featured app item for a binder to fill. These are a content layout with
 * an icon, title and subtitle, a badge layout with its icon, and an action icon with its label.
 * The root frame is passed to ViewHolderBase.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FeaturedAppViewHolder extends ViewHolderBase {
    public final ImageView actionIcon;
    public final TextView actionLabel;
    public final LinearLayout badgeLayout;
    public final ImageView badgeIcon;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The arguments come in this order: root frame, content layout, icon, title, subtitle, badge
     * layout, badge icon, action icon, action label.
     */
    public FeaturedAppViewHolder(FrameLayout frameLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout2, ImageView imageView2, ImageView imageView3, TextView textView3) {
        super(frameLayout);
        this.contentLayout = linearLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.badgeLayout = linearLayout2;
        this.badgeIcon = imageView2;
        this.actionIcon = imageView3;
        this.actionLabel = textView3;
    }
}
