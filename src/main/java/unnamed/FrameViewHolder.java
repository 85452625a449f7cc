/*
 * Wraps a FrameLayout as the root of a view holder and keeps a typed reference to it.
 */
package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends BaseViewHolder
{

    public final FrameLayout frame;

    public FrameViewHolder(FrameLayout framelayout)
    {
        super(framelayout);
        frame = framelayout;
    }
}
