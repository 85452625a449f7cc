package unnamed;

/**
 * Work EditCustomizePage posts until its views are laid out. Kinds 0, 1 and 2 follow the grid,
 * shape and theme tabs: their cards are fitted and the page may place its native ad. Kinds 4 and 5
 * fit the shape and theme cards after they are rebuilt, and kind 6 fits the tab bar.
 */
public final class PageRunnable implements Runnable {
    public final EditCustomizePage page;
    public final int kind;

    public PageRunnable(EditCustomizePage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditCustomizePage page = this.page;
        EditCustomizeBinding binding = page.binding;
        if (binding == null || page.detached) {
            return;
        }
        switch (kind) {
            case 0:
                EditCustomizePage.fitCards(binding.gridScroll, binding.gridCardStrip);
                EditCustomizePage.maybeShowNativeAd(page);
                break;
            case 1:
                EditCustomizePage.fitCards(binding.shapeScroll, binding.shapeCardStrip);
                EditCustomizePage.maybeShowNativeAd(page);
                break;
            case 2:
                EditCustomizePage.fitCards(binding.themeScroll, binding.themeCardStrip);
                EditCustomizePage.maybeShowNativeAd(page);
                break;
            case 4:
                EditCustomizePage.fitCards(binding.shapeScroll, binding.shapeCardStrip);
                break;
            case 5:
                EditCustomizePage.fitCards(binding.themeScroll, binding.themeCardStrip);
                break;
            default:
                EditCustomizePage.fitStrips(page);
                break;
        }
    }
}
