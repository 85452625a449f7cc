package unnamed;

import binding.ViewBinding;

import android.view.View;

/**
 * The views of a list row shown as a card: the root and four child views in layout order, with
 * the row's kind and whether it is the first of its group.
 */
public final class CardBinding implements ViewBinding {
    /** The binding of a row that has not been inflated yet. */
    public static final Object DEFAULT = new Object();

    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final int kind;
    public final boolean first;

    public CardBinding(View root, View firstView, View secondView, View thirdView, View fourthView, int kind,
            boolean first) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
