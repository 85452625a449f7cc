/*
 * Holds one shared AdManager, created once when the class initialises.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final AdManager DEFAULT = new AdManager();
}
