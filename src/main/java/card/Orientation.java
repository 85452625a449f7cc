package card;

/** An axis a size or padding setting applies to. */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
