/*
 * Lazily creates one shared MultiTypeFactory under a lock on the singleton holder. It is built
 * from the application context when one exists, so the factory does not hold a short-lived
 * context.
 */
package unnamed;

import android.content.Context;

public final class InstanceHolder2 {

    public MultiTypeFactory manager = null;

    public static final InstanceHolder2 INSTANCE = new InstanceHolder2();

    public static MultiTypeFactory getManager(Context context) {
        InstanceHolder2 holder2 = InstanceHolder2.INSTANCE;
        synchronized (holder2) {
            if (holder2.manager == null) {
                // Only the first caller's context is used, and later contexts are ignored.
                Context ctx = (context.getApplicationContext() != null)
                    ? context.getApplicationContext() : context;
                holder2.manager = new MultiTypeFactory(ctx, 7, false);
            }
            return holder2.manager;
        }
    }
}
