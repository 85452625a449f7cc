/*
 * Handles a click on a featured theme item. Unless the owner's panel has applying set, it stores
 * the item's theme id as the selection, logs it, shows the item's details, moves the carousel and
 * indicator to the item's index and animates to the item. The index is looked up from the theme id
 * separately for each of those two calls.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that selects a theme item in the owner's controller.
 */
public final class ClickRouter implements View.OnClickListener {

    public final int action;
    public final FeaturedSetupViewHolder owner;
    public final FeaturedTheme item;

    public ClickRouter(final FeaturedSetupViewHolder owner, final FeaturedTheme item, final int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // Every action value runs the same steps, so action 0 and any other value behave alike.
        switch (action) {
            case 0: {
                final FeaturedThemesPanel c = owner.panel;

                // Ignore clicks while the controller is busy
                if (!c.applying) {
                    c.selectedThemeId = item.themeId;
                    FeaturedThemesPanel.logThemeSelected(c, item);
                    c.showThemeDetails(item);
                    c.scrollCarouselTo(c.indexOfTheme(item.themeId));
                    c.updateIndicator(c.indexOfTheme(item.themeId));
                    c.animateToTheme(item, true);
                }
                break;
            }

            default: {
                final FeaturedThemesPanel c = owner.panel;
                // While applying is true the click is dropped and the selection stays as it was.
                if (c.applying)
                    return;

                c.selectedThemeId = item.themeId;
                FeaturedThemesPanel.logThemeSelected(c, item);

                c.showThemeDetails(item);

                c.scrollCarouselTo(c.indexOfTheme(item.themeId));
                c.updateIndicator(c.indexOfTheme(item.themeId));
                c.animateToTheme(item, true);
                break;
            }
        }
    }
}
