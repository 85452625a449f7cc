/*
 * Long-click listener that consumes every long press and does nothing else.
 */
package unnamed;

import android.view.View;

public final class ConsumingLongClickListener
        implements
        View.OnLongClickListener
{

    @Override
    public final boolean onLongClick(View v) { return true; }

}
