/*
 * Supplies a new object on each get call. Kind 0 builds a NamedStorage from the stored context and
 * name. Any other kind passes both values to StorageHelper instead.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.appcheck.internal.StorageHelper;

public final class ComponentProvider3 implements InstanceProvider {
    public final int kind;
    public final Context context;
    public final String name;

    public ComponentProvider3(Context context, int kind, String name) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return new NamedStorage(context, name);
            }
            default: {
                return StorageHelper.a(context, name);
            }
        }
    }
}
