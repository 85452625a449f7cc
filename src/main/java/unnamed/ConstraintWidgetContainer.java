package unnamed;

import java.util.ArrayList;

/** A widget that holds other widgets; its runs are the roots of the dependency graph. */
public class ConstraintWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();
    /** The children's dependency graph; dirty asks for its runs to be rebuilt. */
    public final ConstraintSolver measureGraph = new ConstraintSolver();
    /** The measure pass the next layout belongs to. */
    public int pass;

    public ConstraintWidgetContainer() {
        measureGraph.container = this;
        measureGraph.layout = this;
        measureGraph.runs = new ArrayList<>();
        measureGraph.chains = new ArrayList<>();
        measureGraph.measureResult = new MeasureHolder();
        measureGraph.dirty = true;
    }

    /**
     * Solves the children's constraints in one linear system, the container's own edges at 0 and
     * its size (a wrapped axis grows to hold its children), and writes every frame back.
     */
    public void layout() {
        LinearSystem system = new LinearSystem();
        SolverVariable left = system.createObjectVariable(leftAnchor);
        SolverVariable top = system.createObjectVariable(topAnchor);
        SolverVariable right = system.createObjectVariable(rightAnchor);
        SolverVariable bottom = system.createObjectVariable(bottomAnchor);
        system.addEquality(left, 0);
        system.addEquality(top, 0);
        boolean wrapWidth = dimensionBehaviors[0] == 2;
        boolean wrapHeight = dimensionBehaviors[1] == 2;
        if (wrapWidth) {
            system.addGreaterThan(right, left, minWidth, 8);
            system.addEquality(right, left, 0, 1);
        } else {
            system.addEquality(right, getWidth());
        }
        if (wrapHeight) {
            system.addGreaterThan(bottom, top, minHeight, 8);
            system.addEquality(bottom, top, 0, 1);
        } else {
            system.addEquality(bottom, getHeight());
        }
        for (ConstraintWidget child : children) {
            child.addToSystem(system, false);
            if (child.visibility == 8) {
                continue;
            }
            if (wrapWidth) {
                system.addGreaterThan(right, system.createObjectVariable(child.rightAnchor), 0, 8);
            }
            if (wrapHeight) {
                system.addGreaterThan(bottom, system.createObjectVariable(child.bottomAnchor), 0, 8);
            }
        }
        for (ConstraintWidget child : children) {
            child.resolveFromParent(system, false);
        }
        if (wrapWidth) {
            setWidth(LinearSystem.getObjectVariableValue(rightAnchor));
        }
        if (wrapHeight) {
            setHeight(LinearSystem.getObjectVariableValue(bottomAnchor));
        }
    }

    /**
     * Measures widget through measurer at its current behaviours and size, and takes the measured
     * size and baseline. A gone widget, a guideline or a helper measures as empty.
     */
    public static void measure(ConstraintWidget widget, Measurer measurer, MeasureHolder measure) {
        if (widget.visibility == 8 || widget instanceof Guideline || widget instanceof HelperWidget) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            return;
        }
        measure.horizontalBehavior = widget.dimensionBehaviors[0];
        measure.verticalBehavior = widget.dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        widget.measureRequested = false;
    }
}
