package unnamed;

import java.util.ArrayList;

/**
 * One widget of a constraint layout: its anchors, the behaviour of each dimension (1 fixed, 2 wrap,
 * 3 match constraints, 4 match parent), its measured size and position, and its two runs in the
 * dependency graph. Anchor types are the codes ConstraintAnchor keeps (2 left, 3 top, 4 right,
 * 5 bottom, 6 baseline, 7 center, 8 center x, 9 center y).
 */
public class ConstraintWidget {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, 5);
    public final ConstraintAnchor baselineAnchor = new ConstraintAnchor(this, 6);
    public final ConstraintAnchor centerXAnchor = new ConstraintAnchor(this, 8);
    public final ConstraintAnchor centerYAnchor = new ConstraintAnchor(this, 9);
    public final ConstraintAnchor centerAnchor = new ConstraintAnchor(this, 7);
    /** Left, right, top, bottom, baseline, center. */
    public ConstraintAnchor[] anchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor, centerAnchor};
    public ArrayList<ConstraintAnchor> anchorList = new ArrayList<>();
    public int[] dimensionBehaviors = {1, 1};
    public int[] matchConstraintDefaults = new int[2];
    public ConstraintWidget parent;
    public HelperState horizontalRun = new HelperState(this);
    public BarrierState verticalRun = new BarrierState(this);
    public WidgetAnchor horizontalChainRun;
    public WidgetAnchor verticalChainRun;
    public boolean measured;
    public boolean measureRequested = true;
    /** Set once the direct pass has fixed the widget's frame on that axis. */
    public boolean resolvedHorizontal;
    public boolean resolvedVertical;
    public boolean horizontalSolvingPassDone;
    public boolean verticalSolvingPassDone;
    public int visibility;
    public int width;
    public int height;
    public int originX;
    public int originY;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public float matchPercentWidth = 1.0f;
    public float matchPercentHeight = 1.0f;
    public int matchDefaultWidth;
    public int matchDefaultHeight;
    public float dimensionRatio;
    public int dimensionRatioSide = -1;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalWeight = -1.0f;
    public float verticalWeight = -1.0f;
    public boolean hasBaseline;
    public int baselineDistance;
    /** How the solver last settled each dimension (2: pinned to the parent), -1 before. */
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int horizontalGroupId = -1;
    public int verticalGroupId = -1;
    public String debugName;

    public ConstraintWidget() {
        anchorList.add(leftAnchor);
        anchorList.add(topAnchor);
        anchorList.add(rightAnchor);
        anchorList.add(bottomAnchor);
        anchorList.add(centerXAnchor);
        anchorList.add(centerYAnchor);
        anchorList.add(centerAnchor);
        anchorList.add(baselineAnchor);
    }

    public int getX() {
        return originX;
    }

    public int getY() {
        return originY;
    }

    public void setX(int x) {
        originX = x;
    }

    public void setY(int y) {
        originY = y;
    }

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    /** A width under minWidth is raised to it. */
    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    /** Fixes left and right (once) and takes x and width from them. */
    public void setFinalHorizontal(int left, int right) {
        if (resolvedHorizontal) {
            return;
        }
        leftAnchor.resolve(left);
        rightAnchor.resolve(right);
        originX = left;
        width = right - left;
        resolvedHorizontal = true;
    }

    /** Fixes top and bottom (once), and the baseline when there is one. */
    public void setFinalVertical(int top, int bottom) {
        if (resolvedVertical) {
            return;
        }
        topAnchor.resolve(top);
        bottomAnchor.resolve(bottom);
        originY = top;
        height = bottom - top;
        if (hasBaseline) {
            baselineAnchor.resolve(top + baselineDistance);
        }
        resolvedVertical = true;
    }

    /** Fewer than two of the axis's anchors (the baseline counts vertically) are connected. */
    public boolean hasDanglingDimension(int orientation) {
        if (orientation == 0) {
            return (leftAnchor.target != null ? 1 : 0) + (rightAnchor.target != null ? 1 : 0) < 2;
        }
        return (topAnchor.target != null ? 1 : 0) + (bottomAnchor.target != null ? 1 : 0)
                + (baselineAnchor.target != null ? 1 : 0) < 2;
    }

    /** Both of the axis's targets are fixed and leave at least size between them. */
    public boolean hasResolvedTargets(int orientation, int size) {
        ConstraintAnchor begin = orientation == 0 ? leftAnchor : topAnchor;
        ConstraintAnchor end = orientation == 0 ? rightAnchor : bottomAnchor;
        if (begin.target != null && begin.target.resolved && end.target != null && end.target.resolved) {
            return (end.target.getResolvedValue() - end.getOffset()) - (begin.target.getResolvedValue() + begin.getOffset()) >= size;
        }
        return false;
    }

    public ConstraintAnchor getAnchor(int type) {
        switch (MathUtils.ordinalOf(type)) {
            case 1:
                return leftAnchor;
            case 2:
                return topAnchor;
            case 3:
                return rightAnchor;
            case 4:
                return bottomAnchor;
            case 5:
                return baselineAnchor;
            case 6:
                return centerAnchor;
            case 7:
                return centerXAnchor;
            case 8:
                return centerYAnchor;
            default:
                return null;
        }
    }

    /** Linked both ways with a neighbour on the left or the right. */
    public boolean isInHorizontalChain() {
        return (leftAnchor.target != null && leftAnchor.target.target == leftAnchor)
                || (rightAnchor.target != null && rightAnchor.target.target == rightAnchor);
    }

    public boolean isInVerticalChain() {
        return (topAnchor.target != null && topAnchor.target.target == topAnchor)
                || (bottomAnchor.target != null && bottomAnchor.target.target == bottomAnchor);
    }

    /**
     * States this widget's constraints in system: on each axis its size (measured, or stretched
     * between its targets under match constraints), its anchors' targets with their margins, and
     * for a fixed size between two targets, the position by bias. A widget tied to nothing keeps
     * its own origin in the parent.
     */
    public void addToSystem(LinearSystem system, boolean optimize) {
        ConstraintAnchor parentLeft = parent == null ? null : parent.leftAnchor;
        ConstraintAnchor parentTop = parent == null ? null : parent.topAnchor;
        addAxisToSystem(system, leftAnchor, rightAnchor, dimensionBehaviors[0], getWidth(), originX,
                horizontalBiasPercent, parentLeft, parent == null ? null : parent.rightAnchor);
        addAxisToSystem(system, topAnchor, bottomAnchor, dimensionBehaviors[1], getHeight(), originY,
                verticalBiasPercent, parentTop, parent == null ? null : parent.bottomAnchor);
        if (hasBaseline) {
            SolverVariable baseline = system.createObjectVariable(baselineAnchor);
            system.addEquality(baseline, system.createObjectVariable(topAnchor), baselineDistance, 8);
            if (baselineAnchor.target != null) {
                system.addEquality(baseline, system.createObjectVariable(baselineAnchor.target), baselineAnchor.getOffset(), 8);
            }
        }
    }

    private void addAxisToSystem(LinearSystem system, ConstraintAnchor begin, ConstraintAnchor end, int behavior,
                                 int size, int origin, float bias, ConstraintAnchor parentBegin, ConstraintAnchor parentEnd) {
        SolverVariable beginVariable = system.createObjectVariable(begin);
        SolverVariable endVariable = system.createObjectVariable(end);
        int beginMargin = begin.getOffset();
        int endMargin = end.getOffset();
        if (behavior == 4 && parentBegin != null) {
            system.addEquality(beginVariable, system.createObjectVariable(parentBegin), beginMargin, 8);
            system.addEquality(endVariable, system.createObjectVariable(parentEnd), -endMargin, 8);
            return;
        }
        if (behavior == 3) {
            system.addGreaterThan(endVariable, beginVariable, 0, 8);
        } else {
            system.addEquality(endVariable, beginVariable, size, 8);
        }
        if (begin.target != null && end.target != null) {
            SolverVariable beginTarget = system.createObjectVariable(begin.target);
            SolverVariable endTarget = system.createObjectVariable(end.target);
            if (behavior == 3) {
                system.addEquality(beginVariable, beginTarget, beginMargin, 8);
                system.addEquality(endVariable, endTarget, -endMargin, 8);
                return;
            }
            system.addGreaterThan(beginVariable, beginTarget, beginMargin, 5);
            system.addGreaterThan(endTarget, endVariable, endMargin, 5);
            // (1 - bias) * (begin - beginTarget - beginMargin) = bias * (endTarget - endMargin - end)
            LinearRow row = system.createRow();
            row.constant = -(1.0f - bias) * beginMargin + bias * endMargin;
            row.variables.add(beginVariable, 1.0f - bias);
            row.variables.add(beginTarget, bias - 1.0f);
            row.variables.add(endTarget, -bias);
            row.variables.add(endVariable, bias);
            system.addConstraint(row);
        } else if (begin.target != null) {
            system.addEquality(beginVariable, system.createObjectVariable(begin.target), beginMargin, 8);
        } else if (end.target != null) {
            system.addEquality(endVariable, system.createObjectVariable(end.target), -endMargin, 8);
        } else if (parentBegin != null) {
            system.addEquality(beginVariable, system.createObjectVariable(parentBegin), origin, 8);
        }
    }

    /** Reads the solved frame back from system. */
    public void resolveFromParent(LinearSystem system, boolean optimize) {
        int left = LinearSystem.getObjectVariableValue(leftAnchor);
        int top = LinearSystem.getObjectVariableValue(topAnchor);
        int right = LinearSystem.getObjectVariableValue(rightAnchor);
        int bottom = LinearSystem.getObjectVariableValue(bottomAnchor);
        originX = left;
        originY = top;
        setWidth(right - left);
        setHeight(bottom - top);
    }

    public boolean isGuideline() {
        return false;
    }

    /** Only a guideline holds a pending position; see Guideline. */
    public boolean hasPendingUpdate() {
        return false;
    }

    public boolean needsUpdate() {
        return false;
    }
}
