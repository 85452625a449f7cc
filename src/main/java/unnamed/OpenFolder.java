package unnamed;

/**
 * A folder shown open over the home screen; views inside one count as launched from a folder.
 */
public interface OpenFolder {
}
