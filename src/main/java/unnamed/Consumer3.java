package unnamed;

/** Takes one value, as a callback that returns nothing. */
public interface Consumer3 {
    void accept(Object value);
}
