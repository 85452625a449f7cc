/*
 * Holds one ModeDispatcher built with argument 22 when the class is initialized.
 */
package unnamed;

public abstract class SharedPools3 {
    public static final ModeDispatcher SHARED_POOL = new ModeDispatcher(22);
}
