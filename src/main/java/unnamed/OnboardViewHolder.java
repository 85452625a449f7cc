package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one onboarding page (item_onboard_page): the frame that hosts the page's animated
 * view, the illustration and the two text lines. The adapter fills the views after inflating.
 */
public final class OnboardViewHolder extends ViewHolderBase {
    public FrameLayout container;
    public ImageView illustration;
    public TextView subtitle;
    public TextView title;
    /** The animated view currently shown in container, or null. */
    public View pageView;

    public OnboardViewHolder(View itemView) {
        super(itemView);
    }
}
