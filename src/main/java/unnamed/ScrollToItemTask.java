package unnamed;

/**
 * Kind 0: turns the effect search bar's parallax wheel to the item the bar was waiting for
 * (UiTaskRunner kind 11 posts it once the wheel has the loaded items).
 */
public final class ScrollToItemTask implements Runnable {
    public final EffectSearchBar bar;
    public final ParallaxView view;
    public final LabelItem item;
    public final int kind;

    public ScrollToItemTask(EffectSearchBar bar, ParallaxView view, LabelItem item, int kind) {
        this.bar = bar;
        this.view = view;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // The bar may have swapped its wheel since this was posted.
                if (bar.effectView == view) {
                    view.scrollToItem(item);
                }
                return;
        }
    }
}
