package unnamed;

/**
 * The one ad manager of the process under the name some callers use: the same instance as
 * DefaultHolder.DEFAULT, so listeners and loaded ads are shared.
 */
public abstract class AdManagers {
    public static final AdManager DEFAULT = DefaultHolder.DEFAULT;
}
