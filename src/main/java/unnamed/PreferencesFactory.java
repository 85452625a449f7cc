/*
 * Lazily produces a storage object for a context, and kind chooses which. Kind 0 builds a data
 * store file named after the LazyLogger's loggerName plus .preferences_pb. Any other kind opens
 * the private SharedPreferences named by source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory extends LambdaBase implements LazyValue {
    public final int kind;
    public final Context context;
    public final Object source;

    public PreferencesFactory(Context context, Object source, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object src = source;
        Context ctx = context;
        switch (kind) {
            case 0:
                // source must be a LazyLogger here and a String in the other branch; otherwise the
                // cast throws ClassCastException.
                return IntUtils.getDataStoreFile(ctx, ((LazyLogger) src).loggerName.concat(".preferences_pb"));
            default: {
                SharedPreferences sharedPreferences = ctx.getSharedPreferences((String) src, Context.MODE_PRIVATE);
                // getClass works as a null check and throws NullPointerException if
                // getSharedPreferences returned null.
                sharedPreferences.getClass();
                return sharedPreferences;
            }
        }
    }
}
