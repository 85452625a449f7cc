package unnamed;

/**
 * The run of a helper widget (horizontal): it spans the widgets the helper refers to, from the
 * smallest start to the largest end, once all of them are placed. Path walks stop at it.
 */
public class StartNode extends ConstraintWidgetState {

    public StartNode(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void apply() {
        containerRef = null;
        startAnchor.clear();
        endAnchor.clear();
    }

    @Override
    public void reset() {
        HelperWidget helper = (HelperWidget) widget;
        startAnchor.delegateToRun = true;
        for (int i = 0; i < helper.widgetCount; i++) {
            ConstraintWidgetState run = helper.widgets[i].horizontalRun;
            startAnchor.targets.add(run.startAnchor);
            run.startAnchor.dependencies.add(startAnchor);
            startAnchor.targets.add(run.endAnchor);
            run.endAnchor.dependencies.add(startAnchor);
        }
    }

    @Override
    public boolean isResolved() {
        return startAnchor.resolved && endAnchor.resolved;
    }

    /** Writes the span back to the helper. */
    @Override
    public void update() {
        if (startAnchor.resolved && endAnchor.resolved) {
            widget.setX(startAnchor.value);
            widget.setWidth(endAnchor.value - startAnchor.value);
        }
    }

    @Override
    public void update(TaskEdge node) {
        if (startAnchor.targets.isEmpty()) {
            return;
        }
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (TaskNode target : startAnchor.targets) {
            if (!target.resolved) {
                return;
            }
            start = Math.min(start, target.value);
            end = Math.max(end, target.value);
        }
        startAnchor.onFinished(start);
        endAnchor.onFinished(end);
    }
}
