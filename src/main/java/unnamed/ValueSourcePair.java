package unnamed;

/** Two value sources built together (StateHolder2's provider factory). */
public final class ValueSourcePair {
    public final ValueSource first;
    public final ValueSource second;

    public ValueSourcePair(ValueSource first, ValueSource second) {
        this.first = first;
        this.second = second;
    }
}
