package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Registered for one config package: the update broadcast for that package runs listener.
 */
public final class PackageConfigListener {
    public final Function0 listener;

    public PackageConfigListener(Function0 listener) {
        this.listener = listener;
    }
}
