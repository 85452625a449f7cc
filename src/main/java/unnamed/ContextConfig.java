/*
 * Holds an owning CloudCategoryManager, an Android Context, a name and an int mode, all set once
 * at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextConfig {

    public final CloudCategoryManager parent;
    public final Context context;
    public final int mode;
    public final String name;

    public ContextConfig(final CloudCategoryManager owner, final Context ctx, final String s, final int i) {
        mode    = i;
        parent  = owner;
        context = ctx;
        name    = s;
    }
}
