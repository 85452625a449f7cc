/*
 * One side of a ConstraintWidget in a constraint graph. When an anchor connects to a target, the
 * target records it in its dependents set, so every link is known from both ends. connect and
 * reset keep that pairing consistent. getOffset chooses between margin and the offset used when
 * the target's widget has visibility 8. resolve and getResolvedValue hold a size fixed during
 * solving. collectDependents and isDependentResolved walk the dependents set, to assign groups and
 * to test whether the dependents' widgets are connected on a chosen side.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public final int anchorType;
    public final ConstraintWidget owner;
    public SolverVariable variable;
    public ConstraintAnchor target;
    /**
     * Offset used instead of margin when the target's widget has visibility 8; Integer.MIN_VALUE
     * means it is unset.
     */
    public int resolvedOffset;
    public int margin;
    public boolean resolved;
    public int resolvedSize;
    /**
     * Anchors connected to this one. The set is created on first connect and set back to null once
     * it empties.
     */
    public HashSet dependents = null;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int i) {
        this.owner = constraintWidget;
        this.anchorType = i;
        this.margin = 0;
        // MIN_VALUE marks the offset as unset, so getOffset falls back to margin.
        this.resolvedOffset = Integer.MIN_VALUE;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int i, int i2) {
        // Connecting to null acts as a disconnect through reset.
        if (constraintAnchor == null) {
            reset();
            return;
        }
        this.target = constraintAnchor;
        // The target's dependents set is created lazily, so an anchor that nothing connects to
        // keeps null.
        if (constraintAnchor.dependents == null) {
            constraintAnchor.dependents = new HashSet();
        }
        HashSet hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = i;
        this.resolvedOffset = i2;
    }

    /**
     * Passes the owning widget of each dependent anchor to MiscUtils.assignGroup with the given
     * index, list and group; a null set does nothing.
     */
    public final void collectDependents(int i, LayoutGroup group, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
                MiscUtils.assignGroup(constraintAnchor.owner, i, arrayList, group);
            }
        }
    }

    public final int getResolvedValue() {
        // Returns 0 until resolve has run, whatever resolvedSize holds.
        return this.resolved ? this.resolvedSize : 0;
    }

    public final int getOffset() {
        // Example: margin 16, resolvedOffset 4. If the target's widget has visibility 8 the result
        // is 4, otherwise 16. If this anchor's own widget has visibility 8 the result is 0.
        if (this.owner.visibility == 8) {
            return 0;
        }
        if (this.resolvedOffset != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return this.resolvedOffset;
            }
        }
        return this.margin;
    }

    /**
     * Maps each dependent's type through MathUtils.ordinalOf to an anchor on its widget: 1 gives
     * right, 2 bottom, 3 left, 4 top. Returns true at the first one that is connected, and false
     * when the set is null or no anchor matches.
     */
    public final boolean isDependentResolved() {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
                ConstraintWidget constraintWidget = constraintAnchor.owner;
                int i = constraintAnchor.anchorType;
                ConstraintAnchor constraintAnchor2 = null;
                // Looks up the anchor on the opposite side of the dependent's widget
                switch (MathUtils.ordinalOf(i)) {
                    case 1:
                        constraintAnchor2 = constraintWidget.rightAnchor;
                        break;
                    case 2:
                        constraintAnchor2 = constraintWidget.bottomAnchor;
                        break;
                    case 3:
                        constraintAnchor2 = constraintWidget.leftAnchor;
                        break;
                    case 4:
                        constraintAnchor2 = constraintWidget.topAnchor;
                        break;
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        // A type outside the listed ordinals goes to Logger3.throwAssertion with
                        // the type's name; the return false follows that call.
                        Logger3.throwAssertion(DrawableFactory.typeName(i));
                        return false;
                }
                if (constraintAnchor2.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Takes this anchor out of its target's dependents, then returns every field to its
     * constructor default. This anchor's own dependents set is discarded without touching the
     * anchors in it.
     */
    public final void reset() {
        HashSet hashSet;
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null && (hashSet = constraintAnchor.dependents) != null) {
            hashSet.remove(this);
            // Nulling an emptied set keeps collectDependents and isDependentResolved on their
            // no-dependents path.
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.resolvedOffset = Integer.MIN_VALUE;
        this.resolved = false;
        this.resolvedSize = 0;
    }

    /**
     * Reuses the existing SolverVariable by resetting it, and creates one with argument 1 only
     * when none exists.
     */
    public final void ensureVariable() {
        SolverVariable solverVariable = this.variable;
        if (solverVariable == null) {
            this.variable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    /**
     * After this call, getResolvedValue returns the stored size.
     */
    public final void resolve(int i) {
        this.resolvedSize = i;
        this.resolved = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + DrawableFactory.typeName(this.anchorType);
    }
}
