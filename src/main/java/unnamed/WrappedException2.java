/*
 * Checked exception that only wraps a cause, passing it to Exception(Throwable).
 */
package unnamed;

public final class WrappedException2 extends Exception
{
    public WrappedException2(final Throwable t) {
        super(t);
    }
}
