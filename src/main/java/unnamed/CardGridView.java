package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A cell grid of cards (the private-space burst's app cards); refresh lays it out again. */
public class CardGridView extends PreviewGrid {
    public CardGridView(Context context) {
        super(context);
    }

    public void addCard(View card, ViewGroup.LayoutParams params) {
        addView(card, params);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
