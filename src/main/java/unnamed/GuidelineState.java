package unnamed;

/**
 * The run of a guideline: one node at guideBegin from the parent's start, guideEnd from its end,
 * or guidePercent of its size. Orientation 1 (a vertical guideline) works on the parent's
 * horizontal run, 0 on its vertical run.
 */
public class GuidelineState extends ConstraintWidgetState {

    public GuidelineState(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void apply() {
        containerRef = null;
        startAnchor.clear();
    }

    @Override
    public void reset() {
        Guideline guideline = (Guideline) widget;
        ConstraintWidget parent = guideline.parent;
        if (parent == null) {
            return;
        }
        ConstraintWidgetState parentRun = orientation == 1 ? parent.horizontalRun : parent.verticalRun;
        if (guideline.guideBegin != -1) {
            connect(startAnchor, parentRun.startAnchor, guideline.guideBegin);
        } else if (guideline.guideEnd != -1) {
            connect(startAnchor, parentRun.endAnchor, -guideline.guideEnd);
        } else {
            // a percent: worked out in update once the parent's end is known
            startAnchor.delegateToRun = true;
            startAnchor.targets.add(parentRun.endAnchor);
            parentRun.endAnchor.dependencies.add(startAnchor);
        }
        // The guideline's own edges on this axis follow the node.
        ConstraintWidgetState ownRun = orientation == 1 ? guideline.horizontalRun : guideline.verticalRun;
        connect(ownRun.startAnchor, startAnchor, 0);
        connect(ownRun.endAnchor, startAnchor, 0);
    }

    @Override
    public boolean isResolved() {
        return startAnchor.resolved;
    }

    /** Writes the position back to the guideline. */
    @Override
    public void update() {
        if (!startAnchor.resolved) {
            return;
        }
        if (orientation == 1) {
            widget.setX(startAnchor.value);
        } else {
            widget.setY(startAnchor.value);
        }
    }

    @Override
    public void update(TaskEdge node) {
        if (startAnchor.readyToSolve && !startAnchor.resolved && !startAnchor.targets.isEmpty()) {
            TaskNode parentEnd = startAnchor.targets.get(0);
            startAnchor.onFinished((int) (parentEnd.value * ((Guideline) widget).guidePercent + 0.5f));
        }
    }
}
