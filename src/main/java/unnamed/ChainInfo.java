/*
 * Mutable record for one chain of constraint widgets along one orientation. It holds the chain's
 * end widgets, its first and last visible widgets, its head and tail, the weight total and the
 * index range, plus state flags. Only the anchor widget, the orientation and vertical are fixed by
 * the constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainInfo {
    public ConstraintWidget first;
    public ConstraintWidget firstVisible;
    public ConstraintWidget head;
    public boolean inverted;
    public ConstraintWidget last;
    public ConstraintWidget lastVisible;
    public boolean locked;
    public final int orientation;
    public final ConstraintWidget widget;
    public float weightSum = 0.0f;
    public int startIndex;
    public int endIndex;
    public boolean complete;
    public boolean needsSolve;
    public ArrayList widgets;
    public final boolean vertical;
    public ConstraintWidget tail;

    public ChainInfo(ConstraintWidget widget, int orientation, boolean vertical) {
        this.widget = widget;
        this.orientation = orientation;
        this.vertical = vertical;
    }
}
