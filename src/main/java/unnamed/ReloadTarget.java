package unnamed;

/**
 * Something that reloads its content on request, such as a page after its data changed.
 */
public interface ReloadTarget {
    void reload();
}
