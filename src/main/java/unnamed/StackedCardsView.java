package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

/**
 * A desk stack (item type 6): one hosted tile per member, laid over each other; the stack's
 * current member (its rank, DeskUtils.toCardInfo) is the one shown, on a card in the desk palette.
 */
public final class StackedCardsView extends LabeledFrameLayout {
    public final ArrayList<IconTile> children = new ArrayList<>();
    public final SwipeListener swipeListener;
    public final GradientDrawable card = new GradientDrawable();

    public StackedCardsView(Context context, ItemInfo item, ColorScheme palette, SwipeListener listener) {
        super(context, item);
        this.swipeListener = listener;
        card.setCornerRadius(UiUtils.dpToPx(context, 12f));
        setBackground(card);
        for (ItemInfo member : item.children) {
            IconTile tile = new IconTile(context, member);
            addView(tile, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            children.add(tile);
        }
        int current = children.isEmpty() ? 0 : Math.floorMod(item.rank, children.size());
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
        setPalette(palette);
    }

    /** The card takes the desk's surface with its outline, as the desk's other panels do. */
    public void setPalette(ColorScheme palette) {
        card.setColor(palette.surface);
        card.setStroke(Math.max(1, UiUtils.dpToPx(getContext(), 1f)), palette.outline);
    }
}
