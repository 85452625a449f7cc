package unnamed;

/** What a ValueSelector chooses its value from. */
public interface SelectorOptions {
}
