package unnamed;

/**
 * A widget's vertical run: links its top, bottom and baseline to the nodes its anchors point at,
 * and places it once those are known.
 */
public class BarrierState extends ConstraintWidgetState {
    public final TaskNode baseline = new TaskNode(this);
    /** Set while the baseline distance is not measured yet; resolves to it. */
    public CallbackChain baselineCallback;

    public BarrierState(ConstraintWidget widget) {
        super(widget);
        this.orientation = 1;
    }

    /** Forgets the links and values of the last layout. */
    @Override
    public void apply() {
        containerRef = null;
        startAnchor.clear();
        endAnchor.clear();
        baseline.clear();
        dimension.clear();
        baselineCallback = null;
        resolved = false;
    }

    /** Links the run's nodes to their targets. */
    @Override
    public void reset() {
        ConstraintWidget widget = this.widget;
        ConstraintAnchor top = widget.topAnchor;
        ConstraintAnchor bottom = widget.bottomAnchor;
        if (widget.measured) {
            dimension.onFinished(widget.getHeight());
        }
        dimensionBehavior = widget.dimensionBehaviors[1];
        ConstraintWidget parent = widget.parent;
        if (dimensionBehavior == 4 && parent != null
                && (parent.dimensionBehaviors[1] == 1 || parent.dimensionBehaviors[1] == 4)) {
            connect(startAnchor, parent.verticalRun.startAnchor, top.getOffset());
            connect(endAnchor, parent.verticalRun.endAnchor, -bottom.getOffset());
            dimension.onFinished(parent.getHeight() - top.getOffset() - bottom.getOffset());
            linkBaseline();
            return;
        }
        if (dimensionBehavior == 1) {
            dimension.onFinished(widget.getHeight());
        }
        TaskNode startTarget = resolveAnchor(top);
        TaskNode endTarget = resolveAnchor(bottom);
        if (widget.isInVerticalChain()) {
            startAnchor.margin = top.getOffset();
            endAnchor.margin = -bottom.getOffset();
            linkBaseline();
            return;
        }
        if (!dimension.resolved && dimensionBehavior == 3 && parent != null) {
            if (resolutionMode == 2) {
                dimension.targets.add(parent.verticalRun.dimension);
                parent.verticalRun.dimension.dependencies.add(dimension);
                dimension.delegateToRun = true;
            } else if (resolutionMode == 3) {
                dimension.targets.add(widget.horizontalRun.dimension);
                widget.horizontalRun.dimension.dependencies.add(dimension);
                dimension.delegateToRun = true;
            }
        }
        TaskNode baselineTarget = resolveAnchor(widget.baselineAnchor);
        if (startTarget != null && endTarget != null) {
            connect(startAnchor, startTarget, top.getOffset());
            connect(endAnchor, endTarget, -bottom.getOffset());
            startAnchor.delegateToRun = true;
            endAnchor.delegateToRun = true;
            dimension.dependencies.add(startAnchor);
            dimension.dependencies.add(endAnchor);
        } else if (startTarget != null) {
            connect(startAnchor, startTarget, top.getOffset());
            connectWithFactor(endAnchor, startAnchor, 1, dimension);
        } else if (endTarget != null) {
            connect(endAnchor, endTarget, -bottom.getOffset());
            connectWithFactor(startAnchor, endAnchor, -1, dimension);
        } else if (baselineTarget != null && widget.hasBaseline) {
            // Only the baseline is tied: the top sits the baseline distance above it.
            connect(baseline, baselineTarget, widget.baselineAnchor.getOffset());
            connect(startAnchor, baseline, -widget.baselineDistance);
            connectWithFactor(endAnchor, startAnchor, 1, dimension);
            return;
        } else if (!(widget instanceof HelperWidget) && parent != null) {
            connect(startAnchor, parent.verticalRun.startAnchor, widget.getY());
            connectWithFactor(endAnchor, startAnchor, 1, dimension);
        }
        linkBaseline();
    }

    /** The baseline follows the top at the baseline distance, once that is measured. */
    private void linkBaseline() {
        if (!widget.hasBaseline && widget.measured) {
            return;
        }
        if (widget.measured) {
            connect(baseline, startAnchor, widget.baselineDistance);
            return;
        }
        baselineCallback = new CallbackChain(this);
        baseline.targets.add(startAnchor);
        baseline.targets.add(baselineCallback);
        baseline.marginDependency = baselineCallback;
        startAnchor.dependencies.add(baseline);
        baselineCallback.dependencies.add(baseline);
    }

    @Override
    public boolean isResolved() {
        return startAnchor.resolved && endAnchor.resolved && dimension.resolved;
    }

    /** Writes the resolved top edge back to the widget. */
    @Override
    public void update() {
        if (startAnchor.resolved) {
            widget.setY(startAnchor.value);
        }
    }

    /** A delegated node or the size resolved: work out the size and place the run. */
    @Override
    public void update(TaskEdge node) {
        ConstraintWidget widget = this.widget;
        if (node == dimension && dimension.readyToSolve && !dimension.resolved && dimension.targets.size() == 1) {
            TaskNode source = dimension.targets.get(0);
            if (resolutionMode == 2) {
                dimension.onFinished(clampDimension((int) (source.value * widget.matchPercentHeight + 0.5f), 1));
            } else if (resolutionMode == 3 && widget.dimensionRatio > 0.0f) {
                dimension.onFinished((int) (source.value / widget.dimensionRatio + 0.5f));
            }
        }
        if (resolveAnchor(widget.topAnchor) != null && resolveAnchor(widget.bottomAnchor) != null
                && !widget.isInVerticalChain()) {
            applyConstraint(widget.topAnchor, widget.bottomAnchor, 1);
        }
    }
}
