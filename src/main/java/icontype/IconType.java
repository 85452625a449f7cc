package icontype;

/** Where a card's icon comes from; the value is what an item's meta info stores (iconType). */
public enum IconType {
    APP_ICON(0),
    ICON_LIB(1),
    RUNTIME(2);

    private final int value;

    IconType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
