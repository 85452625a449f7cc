/*
 * A Kotlin Function0 whose result depends on the mode fixed at construction. Mode 0 returns the
 * owner's provider value. Any other mode passes the owner and its lazily held ClassDescriptor
 * array to CompatUtils.computeTreeHash.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0 {
    public final int mode;
    public final LazyOwner owner;

    public LazyInitializer(LazyOwner lazyOwner, int i) {
        this.mode = i;
        this.owner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        LazyOwner lazyOwner = this.owner;
        switch (i) {
            case 0:
                return lazyOwner.provider.get();
            default:
                return CompatUtils.computeTreeHash(lazyOwner, (ClassDescriptor[]) lazyOwner.lazyValue.getValue());
        }
    }
}
