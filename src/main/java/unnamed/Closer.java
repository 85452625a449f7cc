package unnamed;

/**
 * Closes a held value when its owner lets it go (ConfigFactory closes a Resource) and returns
 * the unit result.
 */
public interface Closer {
    Object close(Object obj);
}
