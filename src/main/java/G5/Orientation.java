package G5;

/** An axis a size or padding setting applies to. */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
