/*
 * Finds the setup card and the preview container in a featured-setup item view and keeps a
 * reference to the owning FeaturedThemesPanel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.google.android.material.card.MaterialCardView;

public final class FeaturedSetupViewHolder extends ViewHolderBase {
    public final MaterialCardView setupCard;
    public final FrameLayout previewContainer;
    public final FeaturedThemesPanel panel;

    public FeaturedSetupViewHolder(FeaturedThemesPanel featuredThemesPanel, View view) {
        super(view);
        this.panel = featuredThemesPanel;
        this.setupCard = (MaterialCardView) view.findViewById(R.id.featured_setup_card);
        this.previewContainer = (FrameLayout) view.findViewById(R.id.preview_container);
        // Color 0 is fully transparent and a zero stroke width removes the outline, so the card
        // draws no background or border of its own.
        this.setupCard.setCardBackgroundColor(0);
        this.setupCard.setStrokeWidth(0);
    }
}
