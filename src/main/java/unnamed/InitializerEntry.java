package unnamed;

/**
 * One entry of an initializer-based factory: the class of the store it makes.
 */
public final class InitializerEntry {
    public final Class type;

    public InitializerEntry(Class type) {
        this.type = type;
    }
}
