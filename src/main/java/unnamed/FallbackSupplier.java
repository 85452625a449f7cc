package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * A store's corruption fallback (kind 1, the one built): logs the corruption and starts over from
 * the default value of the serializer in target.
 */
public final class FallbackSupplier implements Function1 {
    public final int kind;
    public final Object target;

    public FallbackSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object exception) {
        Log.w("FallbackSupplier", "Corrupt store file (kind " + kind + "), starting from the default value", (Throwable) exception);
        return ((ValueSerializer) target).getDefaultValue();
    }
}
