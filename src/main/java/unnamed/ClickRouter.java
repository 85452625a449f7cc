package unnamed;

import android.view.View;

/**
 * Click listener that selects a theme item in the owner's controller.
 */
public final class ClickRouter implements View.OnClickListener {

    public final int action;
    public final ThemeCardHolder owner;
    public final FeaturedTheme item;

    public ClickRouter(final ThemeCardHolder owner, final FeaturedTheme item, final int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // Both branches run the same steps; every action other than 0 takes the default one.
        switch (action) {
            case 0: {
                final FeaturedThemesController c = owner.controller;

                // Ignore clicks while the controller is busy
                if (!c.busy) {
                    // The index is stored before applyItem and select run.
                    c.selectedIndex = item.themeId;
                    FeaturedThemesController.applyItem(c, item);
                    c.select(item);
                    c.scrollTo(c.positionOf(item.themeId));
                    c.refresh();
                    c.notifyChanged(item, true);
                }
                break;
            }

            default: {
                final FeaturedThemesController c = owner.controller;
                // A click while busy is dropped, not queued.
                if (c.busy)
                    return;

                c.selectedIndex = item.themeId;
                FeaturedThemesController.applyItem(c, item);

                c.select(item);

                c.scrollTo(c.positionOf(item.themeId));
                c.refresh();
                c.notifyChanged(item, true);
                break;
            }
        }
    }
}
