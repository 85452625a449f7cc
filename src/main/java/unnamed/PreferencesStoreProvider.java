/*
 * Lazily supplies preference storage for a context, with variant picking the kind. Variant 0
 * resolves a DataStore file named after a PreferencesStoreDelegate's name. Any other value opens
 * the SharedPreferences named by the source string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStoreProvider extends LambdaBase implements Function0 {
    public final int variant;
    public final Context context;
    public final Object source;

    public PreferencesStoreProvider(Context context, Object obj, int i) {
        super(0);
        this.variant = i;
        this.context = context;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.source;
        Context context = this.context;
        switch (i) {
            case 0:
                // For a delegate name of "settings", the file name passed is
                // "settings.preferences_pb".
                return IntUtils.getDataStoreFile(context, ((PreferencesStoreDelegate) obj).name.concat(".preferences_pb"));
            default:
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences((String) obj, 0);
                sharedPreferences.getClass();
                return sharedPreferences;
        }
    }
}
