// ViewFinder2.createLazy and ViewFinder2.toLazyValue, moved out of it: copies of kotlin-stdlib's lazy(mode, initializer) / lazy(initializer) (SynchronizedLazyImpl, SafePublicationLazyImpl, UnsafeLazyImpl and the stdlib-internal UNINITIALIZED_VALUE, PreferencesSerializer.UNINITIALIZED here); the stdlib is served, IntUtils.createLazy / createLazyValue hold the tree's other copy, and nothing calls these two, so they stay out of the build (left-out.txt).
package unnamed;

import kotlin.LazyThreadSafetyMode;

final class ViewFinder2KotlinLazyCopy {
    /**
     * Mode ordinal 0 gives LazyValue, 1 gives SafeLazy and 2 gives UnsafeLazy; the latter two
     * start at the UNINITIALIZED sentinel.
     */
    public static kotlin.Lazy createLazy(LazyThreadSafetyMode mode, LazyValue initializer) {
        PreferencesSerializer unset = PreferencesSerializer.UNINITIALIZED;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    UnsafeLazy lazy = new UnsafeLazy();
                    lazy.initializer = initializer;
                    lazy.value = unset;
                    return lazy;
                }
                ExceptionHelper.noBranchMatched();
                return null;
            }
            SafeLazy lazy = new SafeLazy();
            lazy.initializer = initializer;
            lazy.b = unset;
            return lazy;
        }
        return new LazyValue(initializer);
    }

    public static LazyValue toLazyValue(LazyValue initializer) {
        return new LazyValue(initializer);
    }
}
