package unnamed;

import android.view.View;

/** A category chip of FeaturedThemesPanel: shows that category's themes (0 all). */
public final class CategoryChipClickListener implements View.OnClickListener {
    public final FeaturedThemesPanel panel;
    public final int category;

    public CategoryChipClickListener(FeaturedThemesPanel panel, int category) {
        this.panel = panel;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        FeaturedThemesPanel panel = this.panel;
        if (panel.detached || panel.binding == null || panel.currentCategory == this.category) {
            return;
        }
        panel.currentCategory = this.category;
        panel.buildCategoryChips();
        panel.populateThemes();
    }
}
