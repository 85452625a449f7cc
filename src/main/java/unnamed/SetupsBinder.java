package unnamed;

import java.util.List;

/**
 * Binds loaded thumbnails to the cards of one population of the setups panel: the panel, the
 * generation and card list it was made for (a result for an older one is dropped), and the card
 * padding.
 */
public final class SetupsBinder {
    public final SetupsPanel panel;
    public final int generation;
    public final List cards;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;

    public SetupsBinder(SetupsPanel panel, int generation, List cards, int paddingStart, int paddingTop, int paddingEnd,
                        int paddingBottom) {
        this.panel = panel;
        this.generation = generation;
        this.cards = cards;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }
}
