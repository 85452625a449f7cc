package unnamed;

/**
 * Three values handed back together (the preview snapshot loader returns its key, bitmap and
 * per-item options this way).
 */
public final class ObjectTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ObjectTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
