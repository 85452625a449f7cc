package unnamed;

/**
 * Placeholder delegate: every callback throws IllegalStateException, so any call that reaches it
 * fails at once.
 */
public final class NopDelegate extends DelegateBase {
    public NopDelegate(int i, String str, String str2) {
        super(i, str, str2);
    }

    @Override
    public final void onSetup(ProviderEntry animationTimeProvider) {
        // getClass makes a null argument fail with NullPointerException before the state error is
        // thrown.
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCleanup(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onRequest(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onResponse(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onError(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onComplete(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final ThemeApplyResult onQuery(ProviderEntry animationTimeProvider) {
        animationTimeProvider.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
