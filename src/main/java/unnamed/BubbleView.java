/*
 * Holds a page view whose direction and dismissible flag are fixed when it is built, and whose
 * bubble mode can change and is set back to -1 by reset. The alignment type is not kept in a
 * field: the constructor passes it to AlignUtils' static setter, and getAlignType reads it back
 * from AlignUtils. savedLayouts keeps one ViewTransitionState per child view, keyed by object
 * identity. recordPlacements fills that map and needs it to be created first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.IdentityHashMap;

public final class BubbleView extends ChildRefreshable implements PageView {
    public final int direction;
    public int bubbleMode;
    public final boolean visibleFlag;
    /** Children's layouts saved while the page shows another grid (ViewTransitionState per view); PageContainer.applyPendingPage restores them. */
    public IdentityHashMap savedLayouts;

    /** Saves the layout of each draggable child not saved yet (savedLayouts must exist). */
    public final void recordPlacements() {
        // Only children that are DraggableItem and have DualAnchorLayoutParams are recorded. The
        // containsKey check keeps the first layout saved for a view, so calling this again does
        // not overwrite an earlier placement. If savedLayouts is null, the first such child throws
        // a NullPointerException.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DraggableItem && child.getLayoutParams() instanceof DualAnchorLayoutParams
                    && !savedLayouts.containsKey(child)) {
                savedLayouts.put(child, new ViewTransitionState(child, (DualAnchorLayoutParams) child.getLayoutParams()));
            }
        }
    }
    public BubbleView(Context context, int alignType, int direction, boolean visibleFlag) {
        super(context);
        // The value goes to AlignUtils through a static call rather than into this instance.
        AlignUtils.setAlignType(alignType);
        this.direction = direction;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public final ViewDelegate createDelegate() {
        return new AlignedLayoutDelegate(this);
    }

    public final int getBubbleMode() {
        return this.bubbleMode;
    }

    @Override
    public final int getDirection() {
        return this.direction;
    }

    @Override
    public final void reset() {
        super.reset();
        // -1 is applied after the parent reset, so the view returns with no bubble mode set.
        this.bubbleMode = -1;
    }

    @Override
    public final GridLayoutSpec asBubbleHost() {
        // The view serves as its own grid layout spec.
        return this;
    }

    public int getAlignType() {
        return AlignUtils.getAlignType();
    }

    @Override
    public final void onRecycle() {
    }

    public void setBubbleMode(int bubbleMode) {
        this.bubbleMode = bubbleMode;
    }

    public void setLocalTag(String str) {
    }

    @Override
    public final boolean isDismissible() {
        // isDismissible simply reports the flag given to the constructor.
        return this.visibleFlag;
    }

    @Override
    public final View asView() {
        return this;
    }
}
