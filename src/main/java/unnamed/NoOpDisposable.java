/*
 * Disposable whose dispose does nothing; both constants behave identically.
 */
package unnamed;

public enum NoOpDisposable implements Disposable {
    INSTANCE,
    NEVER
    ;

    @Override
    public final void dispose() {
    }
}
