/*
 * Constraint widget built around a single anchor, which stands in for every anchor slot. The
 * anchor is fixed relative to its parent by a start margin, an end margin or a percentage of the
 * parent's end. addToSolver adds those equations to the EquationSystem. resolve then reads the
 * solved offset and turns the widget into a zero-thickness line that spans the parent.
 * setOrientation swaps which anchor and which parent anchors are used. setAnchorMargin marks the
 * widget dirty, so the next solver pass can reuse an already resolved value.
 */
package unnamed;

public final class DimensionAnchorConstraint extends ConstraintWidget {
    /**
     * A fraction of the parent's end, used only when both margins are -1; -1 means unset.
     */
    public float dimensionPercent = -1.0F;
    /**
     * Offset past the parent's begin anchor; -1 means unset, and when set it takes precedence over
     * endMargin and dimensionPercent.
     */
    public int startMargin = -1;
    /**
     * Offset back from the parent's end anchor; -1 means unset, and it is consulted only when
     * startMargin is -1.
     */
    public int endMargin = -1;
    public ConstraintAnchor anchor = themedBackground;
    /**
     * setOrientation picks touchInsideHandle for 1 and themedBackground otherwise; addToSolver
     * uses parent anchors 3 and 5 for 0 and anchors 2 and 4 otherwise.
     */
    public int orientation = 0;
    /**
     * Set by setAnchorMargin; addToSolver clears it after pinning a resolved anchor to its value.
     */
    public boolean dirty;

    public DimensionAnchorConstraint() {
        // Replaces the inherited anchor list with just this anchor and points every slot at it, so
        // any lookup by slot reaches the same object.
        anchors.clear();
        anchors.add(anchor);
        final int count = anchorSlots.length;
        for (int i = 0; i < count; i++) {
            anchorSlots[i] = anchor;
        }
    }

    @Override
    public final void resolve(EquationSystem system, boolean optimizeFor) {
        // With no parent there is nothing to span, so position and size are left as they were.
        if (parent == null) {
            return;
        }
        // The solved offset becomes x for orientation 1 and y otherwise; the other coordinate is
        // zeroed.
        int pos = EquationSystem.resolvedValueOf(anchor);
        if (orientation == 1) {
            posX = pos;
            posY = 0;
            // Orientation 1 yields a zero-width line as tall as the parent; any other value yields
            // a zero-height line as wide as the parent.
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            posX = 0;
            posY = pos;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    public final void setAnchorMargin(int margin) {
        // Records the margin as the anchor's final value, and the dirty flag sends the next
        // addToSolver down the resolved-value path.
        anchor.setFinalValue(margin);
        dirty = true;
    }

    public final void setOrientation(int orientation) {
        // An unchanged orientation returns early, so the anchor list and slots are not rebuilt.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // Rebuilds the list and slots exactly as the constructor does, but for the newly chosen
        // anchor.
        anchors.clear();
        if (this.orientation == 1) {
            anchor = touchInsideHandle;
        } else {
            anchor = themedBackground;
        }
        anchors.add(anchor);
        final int count = anchorSlots.length;
        for (int i = 0; i < count; i++) {
            anchorSlots[i] = anchor;
        }
    }

    @Override
    public final void addToSolver(EquationSystem system, boolean optimizeFor) {
        // The cast requires a non-null parent to be a WidgetContainer; a null parent adds no
        // constraints at all.
        ConstraintWidget container = (WidgetContainer) parent;
        if (container != null) {
            ConstraintAnchor begin = container.getAnchor(2);
            ConstraintAnchor end = container.getAnchor(4);
            // When the parent's behavior on this axis is 2, extra greater-than constraints keep
            // the anchor between the parent's begin and end.
            boolean parentWrapContent = parent != null && parent.dimensionBehaviors[0] == 2;
            // Orientation 0 switches to parent anchors 3 and 5 and to the parent's second
            // dimension behavior.
            if (orientation == 0) {
                begin = container.getAnchor(3);
                end = container.getAnchor(5);
                parentWrapContent = parent != null && parent.dimensionBehaviors[1] == 2;
            }
            // A dirty anchor that is already resolved is set straight to its resolved value
            // instead of a margin equation; the flag is then cleared and the method returns early.
            if (dirty) {
                if (anchor.resolved) {
                    SolverVariable var = system.variableFor(anchor);
                    system.setValue(var, anchor.getResolvedValue());
                    if (startMargin != -1) {
                        if (parentWrapContent) {
                            // With a start margin, only the upper bound end >= anchor is added
                            // here.
                            system.addGreaterThan(system.variableFor(end), var, 0, 5);
                        }
                    } else if (endMargin != -1 && parentWrapContent) {
                        SolverVariable parentRight = system.variableFor(end);
                        system.addGreaterThan(var, system.variableFor(begin), 0, 5);
                        system.addGreaterThan(parentRight, var, 0, 5);
                    }
                    dirty = false;
                    return;
                }
            }
            // Priority is startMargin, then endMargin, then dimensionPercent; with all three
            // unset, no constraint is added.
            if (startMargin != -1) {
                SolverVariable var = system.variableFor(anchor);
                // Anchor equals begin plus startMargin at strength 8, e.g. a margin of 16 places
                // it 16 units past the parent's begin.
                system.addEquality(var, system.variableFor(begin), startMargin, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(system.variableFor(end), var, 0, 5);
                }
            } else if (endMargin != -1) {
                SolverVariable var = system.variableFor(anchor);
                SolverVariable parentRight = system.variableFor(end);
                // Anchor equals end minus endMargin, e.g. an end of 400 and a margin of 24 give
                // 376.
                system.addEquality(var, parentRight, -endMargin, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(var, system.variableFor(begin), 0, 5);
                    system.addGreaterThan(parentRight, var, 0, 5);
                }
            } else if (dimensionPercent != -1.0F) {
                SolverVariable var = system.variableFor(anchor);
                SolverVariable parentRight = system.variableFor(end);
                float percent = dimensionPercent;
                // The row weighs the anchor at -1 against percent times the parent's end, e.g.
                // 0.25 against an end of 400 balances at 100.
                LinearRow r = system.createRow();
                r.variables.put(var, -1.0F);
                r.variables.put(parentRight, percent);
                system.addConstraint(r);
            }
        }
    }

    @Override
    public final boolean isAnchorCapable() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int anchorType) {
        // Ordinals 1 and 3 answer only in orientation 1, and 2 and 4 only in orientation 0; every
        // other ordinal, or any other orientation, gets null.
        switch (MathUtils.ordinalOf(anchorType)) {
            case 1:
            case 3: {
                if (orientation == 1) {
                    return anchor;
                } else {
                    return null;
                }
            }
            case 2:
            case 4: {
                if (orientation == 0) {
                    return anchor;
                } else {
                    return null;
                }
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final boolean isDirty() {
        // Both dirty queries report the flag that setAnchorMargin sets and addToSolver clears.
        return dirty;
    }

    @Override
    public final boolean hasPendingUpdate() {
        return dirty;
    }
}
