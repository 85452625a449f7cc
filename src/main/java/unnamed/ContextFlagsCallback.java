/*
 * A callback that receives a Context and two boolean flags.
 */
package unnamed;

import android.content.Context;

public interface ContextFlagsCallback
{
    void apply(Context ctx, boolean first, boolean second);
}
