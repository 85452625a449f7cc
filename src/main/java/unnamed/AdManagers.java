package unnamed;

/**
 * Holds the one ad manager of the process, created when this class first loads.
 */
public abstract class AdManagers {
    public static final AdManager DEFAULT = new AdManager();
}
