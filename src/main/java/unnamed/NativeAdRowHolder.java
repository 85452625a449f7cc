package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

/** A featured-themes ad row (featured_theme_row): the card labelled as sponsored and the container its ad slot goes in. */
public final class NativeAdRowHolder extends BaseViewHolder {
    public final FeaturedThemesController controller;
    public final View sponsoredBadge;
    public final ViewGroup adContainer;
    public DnaNativeAdSlot adSlot;

    public NativeAdRowHolder(FeaturedThemesController controller, View itemView) {
        super(itemView);
        this.controller = controller;
        this.sponsoredBadge = itemView.findViewById(R.id.featured_setup_card);
        this.adContainer = itemView.findViewById(R.id.preview_container);
    }

    /** The slot has an ad and still sits in this row's container. */
    public final boolean hasLoadedAd() {
        return adSlot != null && adSlot.hasAd() && adContainer.indexOfChild(adSlot) >= 0;
    }
}
