package card;

/** The life of a card's popup menu: created, starting, shown, being dismissed, dismissed. */
public enum MenuState {
    INIT,
    START,
    DISPLAYING,
    DISMISSING,
    DISMISSED
}
