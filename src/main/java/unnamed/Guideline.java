/*
 * Places a guideline in a constraint solver. The setters choose which anchor stands for the line,
 * addToSystem turns guideBegin, guideEnd or guidePercent into constraints against the parent's
 * start and end anchors, and resolveFromParent reads the solved value back into the widget's
 * origin and size. setAnchorMargin raises needsUpdate. While that flag is up and the anchor is
 * resolved, the next addToSystem pins the anchor to its resolved value instead and then clears the
 * flag.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A guideline has a single anchor, which fills anchorList and every slot of anchors. Orientation 1
 * (a vertical line placed on x) uses the left anchor; other values use the top one.
 */
public final class Guideline extends ConstraintWidget {
    /**
     * -1 in any of these three means unset; addToSystem uses the first one set, in the order
     * guideBegin, guideEnd, guidePercent.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    /**
     * Field initializers run after the superclass constructor, so topAnchor already exists here;
     * this matches the starting orientation 0.
     */
    public ConstraintAnchor anchor = this.topAnchor;
    public int orientation = 0;
    public boolean needsUpdate;

    public Guideline() {
        this.anchorList.clear();
        this.anchorList.add(this.anchor);
        int length = this.anchors.length;
        for (int i = 0; i < length; i++) {
            this.anchors[i] = this.anchor;
        }
    }

    @Override
    public final void resolveFromParent(LinearSystem system, boolean flag) {
        if (this.parent == null) {
            return;
        }
        ConstraintAnchor constraintAnchor = this.anchor;
        int objectVariableValue = LinearSystem.getObjectVariableValue(constraintAnchor);
        // Orientation 1 takes the solved value as x and spans the parent's height at zero width;
        // any other value takes it as y and spans the parent's width at zero height.
        if (this.orientation == 1) {
            this.originX = objectVariableValue;
            this.originY = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.originX = 0;
        this.originY = objectVariableValue;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    public final void setAnchorMargin(int i) {
        // Resolving the anchor and raising needsUpdate makes the next addToSystem pin the anchor
        // to this value.
        this.anchor.resolve(i);
        this.needsUpdate = true;
    }

    public final void setOrientation(int i) {
        // Setting the same value again does nothing, leaving the anchor lists as they are.
        if (this.orientation != i) {
            this.orientation = i;
            ArrayList arrayList = this.anchorList;
            arrayList.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }
            arrayList.add(this.anchor);
            ConstraintAnchor[] constraintAnchorArr = this.anchors;
            int length = constraintAnchorArr.length;
            for (int index = 0; index < length; index++) {
                constraintAnchorArr[index] = this.anchor;
            }
        }
    }

    @Override
    public final void addToSystem(LinearSystem system, boolean flag) {
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) this.parent;
        if (constraintWidgetContainer == null) {
            return;
        }
        // Starts from parent anchors 2 and 4 and behavior index 0; orientation 0 swaps these for
        // anchors 3 and 5 and index 1.
        ConstraintAnchor startAnchor = constraintWidgetContainer.getAnchor(2);
        ConstraintAnchor endAnchor = constraintWidgetContainer.getAnchor(4);
        ConstraintWidget constraintWidget = this.parent;
        // z holds when the parent's behavior at that index equals 2, and only then are the extra
        // addGreaterThan bounds against the start and end anchors added.
        boolean z = constraintWidget != null && constraintWidget.dimensionBehaviors[0] == 2;
        if (this.orientation == 0) {
            startAnchor = constraintWidgetContainer.getAnchor(3);
            endAnchor = constraintWidgetContainer.getAnchor(5);
            ConstraintWidget constraintWidget2 = this.parent;
            z = constraintWidget2 != null && constraintWidget2.dimensionBehaviors[1] == 2;
        }
        // The equality uses the resolved value whichever field is set; only the guideBegin and
        // guideEnd cases add bounds here.
        if (this.needsUpdate && this.anchor.resolved) {
            SolverVariable variable = system.createObjectVariable(this.anchor);
            system.addEquality(variable, this.anchor.getResolvedValue());
            if (this.guideBegin != -1) {
                if (z) {
                    system.addGreaterThan(system.createObjectVariable(endAnchor), variable, 0, 5);
                }
            } else if (this.guideEnd != -1 && z) {
                SolverVariable endVariable = system.createObjectVariable(endAnchor);
                system.addGreaterThan(variable, system.createObjectVariable(startAnchor), 0, 5);
                system.addGreaterThan(endVariable, variable, 0, 5);
            }
            this.needsUpdate = false;
            return;
        }
        if (this.guideBegin != -1) {
            SolverVariable variable = system.createObjectVariable(this.anchor);
            // Guide equals start plus guideBegin, so 24 puts it 24 units past the start anchor.
            system.addEquality(variable, system.createObjectVariable(startAnchor), this.guideBegin, 8);
            if (z) {
                system.addGreaterThan(system.createObjectVariable(endAnchor), variable, 0, 5);
                return;
            }
            return;
        }
        if (this.guideEnd != -1) {
            SolverVariable variable = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(endAnchor);
            // Guide equals end minus guideEnd, so guideEnd 16 puts it 16 units before the end
            // anchor.
            system.addEquality(variable, endVariable, -this.guideEnd, 8);
            if (z) {
                system.addGreaterThan(variable, system.createObjectVariable(startAnchor), 0, 5);
                system.addGreaterThan(endVariable, variable, 0, 5);
                return;
            }
            return;
        }
        if (this.guidePercent != -1.0f) {
            SolverVariable variable = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(endAnchor);
            float percent = this.guidePercent;
            // A row that weights the guide by -1 and the end anchor by guidePercent, with no start
            // anchor term.
            LinearRow row = system.createRow();
            row.variables.put(variable, -1.0f);
            row.variables.put(endVariable, percent);
            system.addConstraint(row);
        }
    }

    @Override
    public final boolean isGuideline() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int i) {
        // Anchor types 1 and 3 answer only for orientation 1, and types 2 and 4 only for
        // orientation 0; every other request gets null.
        int anchorType = MathUtils.ordinalOf(i);
        if (anchorType == 1 || anchorType == 3) {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        }
        if (anchorType != 2 && anchorType != 4) {
            return null;
        }
        if (this.orientation == 0) {
            return this.anchor;
        }
        return null;
    }

    @Override
    public final boolean hasPendingUpdate() {
        return this.needsUpdate;
    }

    @Override
    public final boolean needsUpdate() {
        return this.needsUpdate;
    }
}
