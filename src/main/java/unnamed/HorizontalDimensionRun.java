/*
 * Dependency-graph step for a widget placed by a start margin, an end margin or a percentage along
 * one axis. resolve picks the axis from orientation (1 horizontal, otherwise vertical) and wires
 * startAnchor to the widget's start or end node, link turns the first dependency's value into a
 * percentage position, and reset copies the anchor's value back into the widget's dimension field.
 */
package unnamed;

public final class HorizontalDimensionRun extends ConstraintWidgetBase {

    @Override
    public final void resolve() {
        ConstraintWidget constraintWidget = this.parent;
        DimensionAnchorConstraint dimensionAnchorConstraint = (DimensionAnchorConstraint) constraintWidget;
        int i = dimensionAnchorConstraint.startMargin;
        int i2 = dimensionAnchorConstraint.endMargin;
        int i3 = dimensionAnchorConstraint.orientation;
        DependencyNode dependencyNode = this.startAnchor;
        // A start margin other than -1 wins, offset +margin from the start node; otherwise an end
        // margin, offset -margin from the end node; with neither, the anchor is marked fixed and
        // tied to the end node.
        if (i3 == 1) {
            if (i != -1) {
                dependencyNode.dependencies.add(constraintWidget.runs.horizontal.start);
                constraintWidget.runs.horizontal.start.dependents.add(dependencyNode);
                dependencyNode.offset = i;
            } else if (i2 != -1) {
                dependencyNode.dependencies.add(constraintWidget.runs.horizontal.end);
                constraintWidget.runs.horizontal.end.dependents.add(dependencyNode);
                dependencyNode.offset = -i2;
            } else {
                dependencyNode.fixed = true;
                dependencyNode.dependencies.add(constraintWidget.runs.horizontal.end);
                constraintWidget.runs.horizontal.end.dependents.add(dependencyNode);
            }
            // Both ends of the parent's run for this axis are registered as depending on the
            // anchor through addDependency.
            addDependency(this.parent.horizontalRun.start);
            addDependency(this.parent.horizontalRun.end);
            return;
        }
        if (i != -1) {
            dependencyNode.dependencies.add(constraintWidget.runs.vertical.start);
            constraintWidget.runs.vertical.start.dependents.add(dependencyNode);
            dependencyNode.offset = i;
        } else if (i2 != -1) {
            dependencyNode.dependencies.add(constraintWidget.runs.vertical.end);
            constraintWidget.runs.vertical.end.dependents.add(dependencyNode);
            dependencyNode.offset = -i2;
        } else {
            dependencyNode.fixed = true;
            dependencyNode.dependencies.add(constraintWidget.runs.vertical.end);
            constraintWidget.runs.vertical.end.dependents.add(dependencyNode);
        }
        addDependency(this.parent.verticalRun.start);
        addDependency(this.parent.verticalRun.end);
    }

    /**
     * Makes the given node depend on startAnchor, recording the link in both directions.
     */
    public final void addDependency(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.startAnchor;
        dependencyNode2.dependents.add(dependencyNode);
        dependencyNode.dependencies.add(dependencyNode2);
    }

    /**
     * Always reports unresolved.
     */
    @Override
    public final boolean isResolved() {
        return false;
    }

    /**
     * Once the anchor is resolved and valid, its value becomes the first dependency's value times
     * dimensionPercent, rounded by adding 0.5 before truncating: 1000 × 0.25 gives 250, 333 × 0.5
     * gives 167.
     */
    @Override
    public final void link(Linkable linkable) {
        DependencyNode dependencyNode = this.startAnchor;
        if (dependencyNode.resolved && !dependencyNode.invalid) {
            DependencyNode dependencyNode2 = (DependencyNode) dependencyNode.dependencies.get(0);
            DimensionAnchorConstraint dimensionAnchorConstraint = (DimensionAnchorConstraint) this.parent;
            dependencyNode.resolve((int) ((dependencyNode2.value * dimensionAnchorConstraint.dimensionPercent) + 0.5f));
        }
    }

    /**
     * Writes the anchor value into horizontalDimension for orientation 1, otherwise into
     * verticalDimension.
     */
    @Override
    public final void reset() {
        ConstraintWidget constraintWidget = this.parent;
        if (((DimensionAnchorConstraint) constraintWidget).orientation == 1) {
            constraintWidget.horizontalDimension = this.startAnchor.value;
        } else {
            constraintWidget.verticalDimension = this.startAnchor.value;
        }
    }

    @Override
    public final void update() {
        this.startAnchor.update();
    }

    public HorizontalDimensionRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }
}
