package unnamed;

/**
 * A widget's horizontal run: links its left and right edges to the nodes its anchors point at,
 * and places it once those are known.
 */
public class HelperState extends ConstraintWidgetState {

    public HelperState(ConstraintWidget widget) {
        super(widget);
        this.orientation = 0;
    }

    /** Forgets the links and values of the last layout. */
    @Override
    public void apply() {
        containerRef = null;
        startAnchor.clear();
        endAnchor.clear();
        dimension.clear();
        resolved = false;
    }

    /** Links the run's nodes to their targets. */
    @Override
    public void reset() {
        ConstraintWidget widget = this.widget;
        ConstraintAnchor left = widget.leftAnchor;
        ConstraintAnchor right = widget.rightAnchor;
        if (widget.measured) {
            dimension.onFinished(widget.getWidth());
        }
        dimensionBehavior = widget.dimensionBehaviors[0];
        ConstraintWidget parent = widget.parent;
        // Match parent in a parent of known width: both edges follow the parent's.
        if (dimensionBehavior == 4 && parent != null
                && (parent.dimensionBehaviors[0] == 1 || parent.dimensionBehaviors[0] == 4)) {
            connect(startAnchor, parent.horizontalRun.startAnchor, left.getOffset());
            connect(endAnchor, parent.horizontalRun.endAnchor, -right.getOffset());
            dimension.onFinished(parent.getWidth() - left.getOffset() - right.getOffset());
            return;
        }
        if (dimensionBehavior == 1) {
            dimension.onFinished(widget.getWidth());
        }
        TaskNode startTarget = resolveAnchor(left);
        TaskNode endTarget = resolveAnchor(right);
        if (widget.isInHorizontalChain()) {
            // The chain run places the widget; only the margins are kept here.
            startAnchor.margin = left.getOffset();
            endAnchor.margin = -right.getOffset();
            return;
        }
        if (!dimension.resolved && dimensionBehavior == 3 && parent != null) {
            if (resolutionMode == 2) {
                // a percent of the parent's width
                dimension.targets.add(parent.horizontalRun.dimension);
                parent.horizontalRun.dimension.dependencies.add(dimension);
                dimension.delegateToRun = true;
            } else if (resolutionMode == 3) {
                // a ratio of the height
                dimension.targets.add(widget.verticalRun.dimension);
                widget.verticalRun.dimension.dependencies.add(dimension);
                dimension.delegateToRun = true;
            }
        }
        if (startTarget != null && endTarget != null) {
            connect(startAnchor, startTarget, left.getOffset());
            connect(endAnchor, endTarget, -right.getOffset());
            startAnchor.delegateToRun = true;
            endAnchor.delegateToRun = true;
            dimension.dependencies.add(startAnchor);
            dimension.dependencies.add(endAnchor);
        } else if (startTarget != null) {
            connect(startAnchor, startTarget, left.getOffset());
            connectWithFactor(endAnchor, startAnchor, 1, dimension);
        } else if (endTarget != null) {
            connect(endAnchor, endTarget, -right.getOffset());
            connectWithFactor(startAnchor, endAnchor, -1, dimension);
        } else if (!(widget instanceof HelperWidget) && parent != null) {
            // unconstrained: stays at its own x in the parent
            connect(startAnchor, parent.horizontalRun.startAnchor, widget.getX());
            connectWithFactor(endAnchor, startAnchor, 1, dimension);
        }
    }

    @Override
    public boolean isResolved() {
        return startAnchor.resolved && endAnchor.resolved && dimension.resolved;
    }

    /** Writes the resolved left edge back to the widget. */
    @Override
    public void update() {
        if (startAnchor.resolved) {
            widget.setX(startAnchor.value);
        }
    }

    /** A delegated node or the size resolved: work out the size and place the run. */
    @Override
    public void update(TaskEdge node) {
        ConstraintWidget widget = this.widget;
        if (node == dimension && dimension.readyToSolve && !dimension.resolved && dimension.targets.size() == 1) {
            TaskNode source = dimension.targets.get(0);
            if (resolutionMode == 2) {
                dimension.onFinished(clampDimension((int) (source.value * widget.matchPercentWidth + 0.5f), 0));
            } else if (resolutionMode == 3) {
                dimension.onFinished((int) (source.value * widget.dimensionRatio + 0.5f));
            }
        }
        if (resolveAnchor(widget.leftAnchor) != null && resolveAnchor(widget.rightAnchor) != null
                && !widget.isInHorizontalChain()) {
            applyConstraint(widget.leftAnchor, widget.rightAnchor, 0);
        }
    }
}
