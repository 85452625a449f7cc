package unnamed;

/**
 * Something that reloads its content on request, e.g. after its items were rewritten.
 */
public interface Reloadable {
    void reload();
}
