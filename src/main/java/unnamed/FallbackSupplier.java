package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * What a data store starts over with when its file can't be read (ResourceHolder.get): the
 * serializer's default value, whatever the cause.
 */
public final class FallbackSupplier implements Function1 {
    public final int kind;
    public final ValueSerializer serializer;

    public FallbackSupplier(int kind, ValueSerializer serializer) {
        this.kind = kind;
        this.serializer = serializer;
    }

    @Override
    public Object invoke(Object cause) {
        return serializer.getDefaultValue();
    }
}
