package unnamed;

/**
 * Posted once the search bar's wheel has its new items: turns the wheel to the item the bar was
 * asked to show, if that wheel is still the bar's and on screen.
 */
public final class ScrollToItemTask implements Runnable {
    public final EffectSearchBar owner;
    public final ParallaxView view;
    public final LabelItem item;

    /** kind is 0, the only one: turn to the item. */
    public ScrollToItemTask(EffectSearchBar owner, ParallaxView view, LabelItem item, int kind) {
        this.owner = owner;
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        if (this.owner.effectView == this.view && this.view.isAttachedToWindow()) {
            this.view.scrollToItem(this.item);
        }
    }
}
