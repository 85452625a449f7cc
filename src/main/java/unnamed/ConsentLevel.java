package unnamed;

/** A consent state as an encoded consent record writes it, one symbol each. */
public enum ConsentLevel {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char symbol;

    ConsentLevel(char symbol) {
        this.symbol = symbol;
    }
}
