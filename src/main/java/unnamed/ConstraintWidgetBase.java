/*
 * Holds the solving state of one widget along one axis in a dependency graph: start and end anchor
 * nodes, plus a center node whose value is the size. The static lookups turn a constraint anchor's
 * target into the matching node of the target widget. connect and connectAnchors add edges in both
 * directions. resolveHorizontal turns resolved target positions into a size and into start and end
 * positions. Subclasses supply isResolved, reset, update and resolve.
 */
package unnamed;

public abstract class ConstraintWidgetBase
implements Linkable {
    /**
     * Its value is the size that resolveHorizontal computes or reads, and getBaselineOffset
     * returns it.
     */
    public final CenterNode center = new CenterNode(this);
    public int resolvedOffset = 0;
    public boolean resolved = false;
    public final DependencyNode startAnchor;
    public final DependencyNode endAnchor;
    public int state = 1;
    public CriticalPathCalculator dimension;
    /**
     * resolveHorizontal sizes the center only when this is 3, and then matchMode picks the rule.
     */
    public int behaviour;
    public int matchMode;
    public ConstraintWidget parent;

    public ConstraintWidgetBase(ConstraintWidget parent) {
        this.startAnchor = new DependencyNode(this);
        this.endAnchor = new DependencyNode(this);
        this.parent = parent;
    }

    /**
     * Records the edge both ways: node gains target and the margin, and target gains node as a
     * dependent.
     */
    public static void connect(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    /**
     * Indexes 1 to 4 give the start and end nodes of the owner's horizontal and vertical runs, and
     * 5 gives its vertical baseline. No target or any other index gives null.
     */
    public static DependencyNode getTargetStartAnchor(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor target = constraintAnchor.target;
        if (target != null) {
            ConstraintWidget constraintWidget = target.owner;
            switch (MathUtils.toIndex(target.anchorType)) {
                case 1: {
                    return constraintWidget.horizontal.startAnchor;
                }
                case 2: {
                    return constraintWidget.vertical.startAnchor;
                }
                case 3: {
                    return constraintWidget.horizontal.endAnchor;
                }
                case 4: {
                    return constraintWidget.vertical.endAnchor;
                }
                case 5: {
                    return constraintWidget.vertical.baseline;
                }
            }
        }
        return null;
    }

    public static DependencyNode getTargetAnchor(ConstraintAnchor constraintAnchor, int orientation) {
        ConstraintAnchor target = constraintAnchor.target;
        if (target != null) {
            ConstraintWidget constraintWidget = target.owner;
            // Here the orientation, 0 for horizontal, picks the run. Indexes 1 or 2 give its start
            // node and 3 or 4 its end node; any other index gives null.
            ConstraintWidgetBase run = orientation == 0 ? constraintWidget.horizontal : constraintWidget.vertical;
            switch (MathUtils.toIndex(target.anchorType)) {
                case 1: 
                case 2: {
                    return run.startAnchor;
                }
                case 3: 
                case 4: {
                    return run.endAnchor;
                }
            }
        }
        return null;
    }

    /**
     * d depends on d2 and on this run's center, with offset n and anchorNode a, and it is
     * registered as a dependent of both d2 and a.
     */
    public final void connectAnchors(DependencyNode d, DependencyNode d2, int n, CenterNode a) {
        d.targets.add(d2);
        d.targets.add(this.center);
        d.offset = n;
        d.anchorNode = a;
        d2.dependents.add(d);
        a.dependents.add(d);
    }

    /**
     * Raises dimension to the minimum, then caps it at the maximum only when that maximum is
     * positive. With minWidth 10 and maxWidth 50, 60 gives 50, 5 gives 10 and 30 stays 30. With
     * maxWidth 0 there is no cap.
     */
    public final int clampDimension(int dimension, int orientation) {
        ConstraintWidget constraintWidget = this.parent;
        if (orientation == 0) {
            int maxWidth = constraintWidget.maxWidth;
            int limited = Math.max(constraintWidget.minWidth, dimension);
            if (maxWidth > 0) {
                limited = Math.min(maxWidth, limited);
            }
            if (limited != dimension) {
                return limited;
            }
        } else {
            int maxHeight = constraintWidget.maxHeight;
            int limited = Math.max(constraintWidget.minHeight, dimension);
            if (maxHeight > 0) {
                limited = Math.min(maxHeight, limited);
            }
            if (limited != dimension) {
                return limited;
            }
        }
        return dimension;
    }

    public abstract boolean isResolved();

    public abstract void reset();

    public abstract void update();

    public abstract void resolve();

    public long getBaselineOffset() {
        DependencyNode center = this.center;
        if (center.resolved) {
            return center.value;
        }
        return 0L;
    }

    public final void resolveHorizontal(ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, int n) {
        // Both anchors need targets that the lookup maps to a node, because the results are read
        // without a null check. Until both nodes are resolved, this method does nothing.
        DependencyNode dependencyNode = ConstraintWidgetBase.getTargetStartAnchor(constraintAnchor);
        DependencyNode dependencyNode2 = ConstraintWidgetBase.getTargetStartAnchor(constraintAnchor2);
        if (!dependencyNode.resolved || !dependencyNode2.resolved) return;
        // n2 and n3 bound the free span after the margins, and n4 is its length. n selects the
        // orientation, 0 for horizontal.
        int n2 = dependencyNode.value + constraintAnchor.getOffset();
        int n3 = dependencyNode2.value - constraintAnchor2.getOffset();
        int n4 = n3 - n2;
        CenterNode center = this.center;
        if (!center.resolved && this.behaviour == 3) {
            switch (this.matchMode) {
                case 0: {
                    center.resolve(this.clampDimension(n4, n));
                    break;
                }
                case 1: {
                    center.resolve(Math.min(this.clampDimension(center.wrapSize, n), n4));
                    break;
                }
                case 2: {
                    ConstraintWidget widget = this.parent;
                    ConstraintWidget ratioTarget = widget.ratioTarget;
                    if (ratioTarget != null) {
                        DependencyNode targetCenter = (n == 0 ? ratioTarget.horizontal : ratioTarget.vertical).center;
                        if (targetCenter.resolved) {
                            float percent = n == 0 ? widget.horizontalRatio : widget.verticalRatio;
                            // This takes a percent of the ratio target's size on the same axis,
                            // rounded: 0.25 of 400 gives 100.
                            center.resolve(this.clampDimension((int) (targetCenter.value * percent + 0.5f), n));
                        }
                    }
                    break;
                }
                case 3: {
                    ConstraintWidget widget = this.parent;
                    ConstraintWidgetBase horizontal = widget.horizontal;
                    ConstraintWidgetBase vertical;
                    // This is skipped when both axes are ratio-sized. Otherwise the other axis's
                    // resolved size gives this one: with ratio 2, a width of 100 gives a height of
                    // 50, and a height of 50 gives a width of 100.
                    if (horizontal.behaviour != 3 || horizontal.matchMode != 3
                            || (vertical = widget.vertical).behaviour != 3 || vertical.matchMode != 3) {
                        DependencyNode otherCenter = (n == 0 ? widget.vertical : horizontal).center;
                        if (otherCenter.resolved) {
                            float ratio = widget.aspectRatio;
                            int otherSize = otherCenter.value;
                            center.resolve(n == 1 ? (int) (otherSize / ratio + 0.5f) : (int) (ratio * otherSize + 0.5f));
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        if (!center.resolved) return;
        int size = center.value;
        if (size == n4) {
            this.startAnchor.resolve(n2);
            this.endAnchor.resolve(n3);
            return;
        }
        ConstraintWidget widget = this.parent;
        float bias = n == 0 ? widget.horizontalBias : widget.verticalBias;
        // When both anchors point at one node, margins are dropped and the bias is forced to 0.5,
        // so the widget centers on that node. A node value of 100 and a size of 40 give start 80
        // and end 120.
        if (dependencyNode == dependencyNode2) {
            n2 = dependencyNode.value;
            n3 = dependencyNode2.value;
            bias = 0.5f;
        }
        // The leftover space is split by the bias: a span from 0 to 100, size 40 and bias 0.5 give
        // start 30 and end 70.
        this.startAnchor.resolve((int) ((n3 - n2 - size) * bias + (n2 + 0.5f)));
        this.endAnchor.resolve(this.startAnchor.value + center.value);
    }
}
