package unnamed;

/**
 * The single SharedObject is created when this class is initialized and is then shared by every
 * caller.
 */
public abstract class Singletons {
    public static final SharedObject instance = new SharedObject();
}
