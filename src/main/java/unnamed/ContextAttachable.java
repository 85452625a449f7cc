/*
 * Declares one callback by which an implementing object is handed an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextAttachable {
    public abstract void attachContext(Context context);
}
