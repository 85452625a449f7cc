/*
 * Abstract base whose constructor calls super with null and false.
 */
package unnamed;

public abstract class ShellViewBase extends dramerex.l01 {
    public ShellViewBase() {
        super(null, false);
    }
}
