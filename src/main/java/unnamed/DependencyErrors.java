package unnamed;

/**
 * The error a restricted components container raises for a dependency its component did not
 * declare: the message is prefix + key + suffix, e.g. "Attempting to request an undeclared
 * dependency Provider<" + key + ">.".
 */
public final class DependencyErrors {
    private DependencyErrors() {
    }

    public static void throwUndeclared(Object key, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + key + suffix);
    }

}
