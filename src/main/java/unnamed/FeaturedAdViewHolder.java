/*
 * Holds the card and preview container of one item view in FeaturedThemesPanel's list, and reports
 * whether a native ad slot is currently showing inside that container.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.google.android.material.card.MaterialCardView;

public final class FeaturedAdViewHolder extends ViewHolderBase {

	public final MaterialCardView cardView;
	public final FrameLayout previewContainer;
	public DnaNativeAdSlot adSlot;
	public final FeaturedThemesPanel owner;

	public FeaturedAdViewHolder(FeaturedThemesPanel owner, View view) {
		super(view);
		this.owner = owner;
		cardView = (MaterialCardView)view.findViewById(R.id.featured_setup_card);
		previewContainer = (FrameLayout)view.findViewById(R.id.preview_container);
		// Colour 0 and stroke width 0 make the card transparent and borderless, so only the
		// preview's content shows.
		cardView.setCardBackgroundColor(0);
		cardView.setStrokeWidth(0);
	}

	public final boolean hasAdAttached() {
		// All three checks matter: the slot may be unset, may hold no ad, or may be loaded but not
		// a direct child of this container.
		return adSlot != null && adSlot.hasAd() && previewContainer.indexOfChild(adSlot) >= 0;
	}
}
