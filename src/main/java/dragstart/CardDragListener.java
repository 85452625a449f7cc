package dragstart;

import card.Card;

/** Told when a card starts being dragged on a home page (the home screen starts its drag view). */
public interface CardDragListener {
    void onCardDragStart(Card card);
}
