/*
 * Placeholder DelegateBase whose lifecycle and query hooks refuse to run: every override throws
 * IllegalStateException. The constructor only forwards its three values to DelegateBase.
 */
package unnamed;

public final class NopDelegate extends DelegateBase {
    public NopDelegate(int i, String str, String str2) {
        super(i, str, str2);
    }

    @Override
    public final void onSetup(DbConnection animationTimeProvider) {
        // getClass() runs first, so a null argument ends in a NullPointerException before the
        // IllegalStateException is reached. Every other hook here follows the same order.
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCleanup(DbConnection animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onRequest(DbConnection animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onResponse(DbConnection animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onError(DbConnection animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onComplete(DbConnection animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final ThemeApplyResult onQuery(DbConnection animationTimeProvider) {
        // Declared to return a ThemeApplyResult, but like the other hooks it always throws
        // instead.
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
