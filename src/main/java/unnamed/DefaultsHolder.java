/*
 * Holds one shared Defaults2 instance, created when this class is first initialized.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final Defaults2 instance = new Defaults2();
}
