package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.lanravik.launcher.R;

/** A featured theme's row (featured_theme_row): its card and the container its preview is drawn in. */
public final class ThemeCardHolder extends BaseViewHolder {
    public final FeaturedThemesController controller;
    public final MaterialCardView card;
    public final ViewGroup previewContainer;

    public ThemeCardHolder(FeaturedThemesController controller, View itemView) {
        super(itemView);
        this.controller = controller;
        this.card = itemView.findViewById(R.id.featured_setup_card);
        this.previewContainer = itemView.findViewById(R.id.preview_container);
    }
}
