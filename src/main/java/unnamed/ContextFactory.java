/*
 * Builds an object from an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFactory {
    Object create(Context context);
}
