/*
 * Passes the context and class straight to DragContext's constructor, adding nothing.
 */
package unnamed;

import android.content.Context;

public final class ReceiverAdapter extends DragContext {
    public ReceiverAdapter(Context context, Class cls) {
        super(context, cls);
    }
}
