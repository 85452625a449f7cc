package unnamed;

import java.util.ArrayList;

/**
 * The run of a chain along one orientation (0 horizontal, 1 vertical): the widgets linked both
 * ways from the chain's head, spread between the head's start target and the tail's end target
 * by the head's chain style (0 spread, 1 spread inside, 2 packed with the head's bias). Match
 * constraint members share the free space by weight.
 */
public class WidgetAnchor extends ConstraintWidgetState {
    public final ArrayList<ConstraintWidgetState> widgets = new ArrayList<>();

    public WidgetAnchor(ConstraintWidget widget, int orientation) {
        super(widget);
        this.orientation = orientation;
        ConstraintWidget head = widget;
        ConstraintWidget previous = previousOf(head);
        while (previous != null && previous != widget) {
            head = previous;
            previous = previousOf(head);
        }
        this.widget = head;
        ConstraintWidget current = head;
        while (current != null && !containsWidget(current)) {
            widgets.add(runOf(current));
            current = nextOf(current);
        }
    }

    private ConstraintAnchor startOf(ConstraintWidget widget) {
        return orientation == 0 ? widget.leftAnchor : widget.topAnchor;
    }

    private ConstraintAnchor endOf(ConstraintWidget widget) {
        return orientation == 0 ? widget.rightAnchor : widget.bottomAnchor;
    }

    private ConstraintWidgetState runOf(ConstraintWidget widget) {
        return orientation == 0 ? widget.horizontalRun : widget.verticalRun;
    }

    private boolean containsWidget(ConstraintWidget widget) {
        for (ConstraintWidgetState run : widgets) {
            if (run.widget == widget) {
                return true;
            }
        }
        return false;
    }

    /** The widget linked both ways before this one in the chain, or null at the head. */
    private ConstraintWidget previousOf(ConstraintWidget widget) {
        ConstraintAnchor target = startOf(widget).target;
        if (target != null && target.target == startOf(widget) && target == endOf(target.owner)) {
            return target.owner;
        }
        return null;
    }

    private ConstraintWidget nextOf(ConstraintWidget widget) {
        ConstraintAnchor target = endOf(widget).target;
        if (target != null && target.target == endOf(widget) && target == startOf(target.owner)) {
            return target.owner;
        }
        return null;
    }

    @Override
    public void apply() {
        containerRef = null;
        startAnchor.clear();
        endAnchor.clear();
        dimension.clear();
        for (ConstraintWidgetState run : widgets) {
            run.apply();
        }
    }

    @Override
    public void reset() {
        for (ConstraintWidgetState run : widgets) {
            run.reset();
        }
        if (widgets.isEmpty()) {
            return;
        }
        TaskNode startTarget = resolveAnchor(startOf(widgets.get(0).widget));
        TaskNode endTarget = resolveAnchor(endOf(widgets.get(widgets.size() - 1).widget));
        if (startTarget != null) {
            connect(startAnchor, startTarget, 0);
        }
        if (endTarget != null) {
            connect(endAnchor, endTarget, 0);
        }
        startAnchor.delegateToRun = true;
        endAnchor.delegateToRun = true;
        // The members' sizes are awaited too: each one resolving tries the layout again.
        for (ConstraintWidgetState run : widgets) {
            run.dimension.dependencies.add(this);
        }
    }

    @Override
    public boolean isResolved() {
        for (ConstraintWidgetState run : widgets) {
            if (!run.isResolved()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void update() {
        for (ConstraintWidgetState run : widgets) {
            run.update();
        }
    }

    /** Once both ends are known, places every member. */
    @Override
    public void update(TaskEdge node) {
        if (startAnchor.targets.isEmpty() || endAnchor.targets.isEmpty()) {
            return;
        }
        TaskNode startTarget = startAnchor.targets.get(0);
        TaskNode endTarget = endAnchor.targets.get(0);
        if (!startTarget.resolved || !endTarget.resolved || startAnchor.resolved) {
            return;
        }
        int start = startTarget.value;
        int distance = endTarget.value - start;
        int used = 0;
        int visible = 0;
        float weights = 0.0f;
        for (ConstraintWidgetState run : widgets) {
            if (run.widget.visibility == 8) {
                continue;
            }
            visible++;
            used += run.startAnchor.margin - run.endAnchor.margin;
            if (run.dimension.resolved) {
                used += run.dimension.value;
            } else if (run.dimensionBehavior == 3) {
                weights += weightOf(run.widget);
            } else {
                // a member whose size is still being measured
                return;
            }
        }
        int free = Math.max(0, distance - used);
        // Match constraint members take the free space, shared by weight.
        if (weights > 0.0f) {
            for (ConstraintWidgetState run : widgets) {
                if (run.widget.visibility != 8 && !run.dimension.resolved) {
                    run.dimension.onFinished(run.clampDimension((int) (free * weightOf(run.widget) / weights + 0.5f), orientation));
                }
            }
            free = 0;
        }
        int style = orientation == 0 ? widget.horizontalChainStyle : widget.verticalChainStyle;
        float gap = 0.0f;
        float position = start;
        if (style == 2 || visible == 0) {
            float bias = orientation == 0 ? widget.horizontalBiasPercent : widget.verticalBiasPercent;
            position += free * bias;
        } else if (style == 1) {
            gap = visible > 1 ? free / (float) (visible - 1) : 0.0f;
            if (visible == 1) {
                position += free / 2.0f;
            }
        } else {
            gap = free / (float) (visible + 1);
            position += gap;
        }
        for (ConstraintWidgetState run : widgets) {
            if (run.widget.visibility == 8) {
                run.dimension.onFinished(0);
                run.startAnchor.onFinished((int) (position + 0.5f));
                run.endAnchor.onFinished((int) (position + 0.5f));
                continue;
            }
            position += run.startAnchor.margin;
            int size = run.dimension.value;
            run.startAnchor.onFinished((int) (position + 0.5f));
            run.endAnchor.onFinished((int) (position + 0.5f) + size);
            position += size - run.endAnchor.margin + gap;
        }
        startAnchor.onFinished(start);
        endAnchor.onFinished(endTarget.value);
    }

    private float weightOf(ConstraintWidget member) {
        float weight = orientation == 0 ? member.horizontalWeight : member.verticalWeight;
        return weight < 0.0f ? 1.0f : weight;
    }
}
