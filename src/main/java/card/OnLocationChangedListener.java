package card;

/**
 * Told when a card's vertical position changes: cards call it from setY with their new y, and a
 * board (GlanceBoard) that registered itself on its cards follows them.
 */
public interface OnLocationChangedListener {
    void onLocationChanged(Card card, float y);
}
