package card;

import android.graphics.Bitmap;

/**
 * Linked to a card's icon and label: told when the card shows a new icon (IconUpdateTask) or a new
 * label (AppCard.refreshTitle). Cards keep these in add/removeIconLinkListener.
 */
public interface IconLinkListener {
    void onIconChanged(Card card, Bitmap icon);

    void onLabelChanged(String label);
}
