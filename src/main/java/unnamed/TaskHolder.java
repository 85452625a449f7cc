package unnamed;

import java.util.List;

/**
 * A holder whose role is chosen by kind; primary and secondary carry the role's two objects.
 * <ul>
 * <li>5: the letter listener of an AlphabetScrollBar (primary the bar, secondary its
 * SearchListener): a new letter scrolls the list to it, the gesture's end redraws the bar.</li>
 * <li>18: the product-details parameters being built for a purchase (primary the product,
 * secondary its offer token).</li>
 * <li>results (primary the value, secondary the reason when there is none), and callbacks that
 * carry their owner and list (11, 19, 25).</li>
 * </ul>
 */
public final class TaskHolder implements CallbackTarget, ResultsCallback, ProductDetailsListener {
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaskHolder(int kind) {
        this.kind = kind;
    }

    public TaskHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Kind 19: the paywall's in-app product query; the products found join the list it was given. */
    @Override
    public void onPurchaseResult(BillingSetupResult result, DetailsQueryResult details) {
        if (result.responseCode == 0) {
            ((java.util.List) secondary).addAll(details.items);
        }
    }

    /** A holder of one object: the callback or result it wraps. */
    public TaskHolder(Object primary) {
        this.kind = -1;
        this.primary = primary;
    }

    /** Kind 5: the letter the finger is on changed; the list scrolls to its first item. */
    public void applyText(String letter) {
        ((SearchListener) secondary).scrollToItem(letter);
    }

    /**
     * Kind 11 (primary the drawer's AppLibraryAdapter2, secondary its apps): the loaded drawer
     * folders are indexed with the apps and categories.
     */
    @Override
    public void onResults(List folders) {
        new DispatchingListener(9, this).onResults(folders);
    }

    /** Kind 5: the gesture ended; the bar is drawn again without a pressed letter. */
    public void refresh() {
        ((android.view.View) primary).invalidate();
    }
}
