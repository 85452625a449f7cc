/*
 * Links the anchors of a constraint graph. connect points an anchor at a target and enters it in
 * the target's dependents set; reset unlinks it. Queries read margins and resolved values, and
 * check whether any dependent's counterpart anchor is connected. Each anchor belongs to an owner
 * of type rn0 and carries an int type, and the margin rules read the owner's f0 field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class GraphConstraintAnchor
{
    /**
     * The anchor this one is connected to; null when unconnected.
     */
    public GraphConstraintAnchor target;
    /**
     * Anchors whose target is this one; the set is created lazily and set back to null once it
     * empties.
     */
    public HashSet dependents;
    public int margin;
    public boolean hasResolvedValue;
    /**
     * Integer.MIN_VALUE marks this value as unset.
     */
    public int goneMargin;
    public int resolvedValue;
    public os4 solverVariable;
    public final rn0 owner;
    public final int type;
    
    public GraphConstraintAnchor(final rn0 owner, final int type) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = owner;
        this.type = type;
    }
    
    /**
     * A null target resets the anchor instead. Otherwise this anchor is added to the target's
     * dependents, which are created on first use; being a set, it ignores a repeated connection to
     * the same target.
     */
    public final void connect(final GraphConstraintAnchor target, final int margin, final int goneMargin) {
        if (target == null) {
            this.reset();
            return;
        }
        this.target = target;
        if (target.dependents == null) {
            target.dependents = new HashSet();
        }
        final HashSet dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
    }
    
    /**
     * Passes each dependent's owner, with the index, list and group, to
     * IconLabelUtils.resolveGroup; with no dependents, nothing happens.
     */
    public final void collectDependents(final int index, final DependencyGroup group, final ArrayList list) {
        final HashSet dependents = this.dependents;
        if (dependents == null) {
            return;
        }
        final Iterator iterator = dependents.iterator();
        while (iterator.hasNext()) {
            IconLabelUtils.resolveGroup(((GraphConstraintAnchor) iterator.next()).owner, index, list, group);
        }
    }
    
    /**
     * Removes this anchor from its target's dependents, nulling that set when it empties, then
     * clears its own links, margins and resolved value.
     */
    public final void reset() {
        final GraphConstraintAnchor target = this.target;
        if (target != null) {
            final HashSet dependents = target.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasResolvedValue = false;
        this.resolvedValue = 0;
    }
    
    /**
     * Creates the solver variable on first use; otherwise it calls c() on the existing one.
     */
    public final void resetSolverVariable() {
        final os4 solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new os4(1);
        }
        else {
            solverVariable.c();
        }
    }
    
    /**
     * For each dependent, the ordinal of its type picks one of four anchors on its owner (ordinals
     * 1 to 4), and ordinals 0 and 5 to 8 pick none. Returns true at the first picked anchor that
     * is connected. An ordinal outside 0..8 is reported and ends the search with false.
     */
    public final boolean hasConnectedOpposite() {
        final HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        final Iterator iterator = dependents.iterator();
        while (iterator.hasNext()) {
            final GraphConstraintAnchor dependent = (GraphConstraintAnchor) iterator.next();
            final rn0 dependentOwner = dependent.owner;
            final int dependentType = dependent.type;
            GraphConstraintAnchor opposite;
            switch (MathUtils.ordinalOf(dependentType)) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8: {
                    opposite = null;
                    break;
                }
                case 1: {
                    opposite = dependentOwner.J;
                    break;
                }
                case 2: {
                    opposite = dependentOwner.K;
                    break;
                }
                case 3: {
                    opposite = dependentOwner.H;
                    break;
                }
                case 4: {
                    opposite = dependentOwner.I;
                    break;
                }
                default: {
                    ErrorReporter.report(DrawableFactory.typeName(dependentType));
                    return false;
                }
            }
            if (opposite != null && opposite.isConnected()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Zero until resolveValue has run.
     */
    public final int getMargin() {
        return this.hasResolvedValue ? this.resolvedValue : 0;
    }
    
    /**
     * An owner whose f0 is 8 yields 0. Otherwise, when goneMargin is set and the target's owner
     * has f0 of 8, goneMargin wins: margin 16 with goneMargin 4 gives 4, and with goneMargin unset
     * the result is 16.
     */
    public final int getResolvedMargin() {
        if (this.owner.f0 == 8) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            final GraphConstraintAnchor target = this.target;
            if (target != null && target.owner.f0 == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }
    
    public final boolean isConnected() {
        return this.target != null;
    }
    
    public final void resolveValue(final int value) {
        this.resolvedValue = value;
        this.hasResolvedValue = true;
    }
    
    /**
     * Prints the owner's g0 and this anchor's type name, separated by a colon.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.owner.g0);
        sb.append(":");
        sb.append(DrawableFactory.typeName(this.type));
        return sb.toString();
    }
}
