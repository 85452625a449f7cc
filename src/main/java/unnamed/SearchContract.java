package unnamed;

/**
 * Marks the fragment that shows search results; nothing calls it through this type.
 */
public interface SearchContract {
}
