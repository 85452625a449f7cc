package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The linear constraint solver behind a constraint layout: a simplex tableau of LinearRows, each
 * defining one basic variable as a constant plus terms in the others. Anchor positions are
 * unrestricted variables; slack and error variables (kinds 3 and 4) stay non-negative. Strength 8
 * makes a constraint hard; a weaker one may be broken through error variables, whose weighted sum
 * the solver keeps as small as it can. The tableau is re-optimized after every constraint, so
 * getObjectVariableValue always reads a solved layout.
 */
public final class LinearSystem {
    private static final float EPSILON = 0.001f;
    private static final int MAX_ITERATIONS = 1000;
    /** Weight of an error variable by constraint strength 0..8. */
    private static final float[] WEIGHTS = {1.0f, 1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 10000000.0f};

    public boolean changed;
    public final ArrayList<LinearRow> rows = new ArrayList<>();
    public SolverVariable[] variables = new SolverVariable[32];
    public int variableCount;
    private final LinearRow goal = new LinearRow(null);
    /** The phase-one objective while an artificial variable is being driven to zero. */
    private LinearRow phase;

    private SolverVariable register(SolverVariable variable) {
        variableCount++;
        if (variableCount >= variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
        }
        variable.rank = variableCount;
        variable.definitionId = -1;
        variable.inUse = true;
        variables[variableCount] = variable;
        return variable;
    }

    /** The anchor's position variable, made and registered on first use. */
    public SolverVariable createObjectVariable(ConstraintAnchor anchor) {
        SolverVariable variable = anchor.variable;
        if (variable == null || variable.rank <= 0 || variable.rank > variableCount || variables[variable.rank] != variable) {
            anchor.ensureVariable();
            variable = anchor.variable;
            variable.kind = 1;
            register(variable);
        }
        return variable;
    }

    public SolverVariable getVariable(int index) {
        return variables[index];
    }

    public LinearRow createRow() {
        return new LinearRow(null);
    }

    public static int getObjectVariableValue(ConstraintAnchor anchor) {
        SolverVariable variable = anchor.variable;
        return variable == null ? 0 : (int) (variable.constantValue + 0.5f);
    }

    /** variable = value, always hard. */
    public void addEquality(SolverVariable variable, int value) {
        LinearRow row = createRow();
        row.constant = value;
        row.variables.add(variable, -1.0f);
        addConstraint(row);
    }

    /** a = b + margin. */
    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        LinearRow row = createRow();
        row.constant = margin;
        row.variables.add(a, -1.0f);
        row.variables.add(b, 1.0f);
        if (strength != 8) {
            row.variables.add(createError(strength), 1.0f);
            row.variables.add(createError(strength), -1.0f);
        }
        addConstraint(row);
    }

    /** a >= b + margin. */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        LinearRow row = createRow();
        // states a = b + margin + slack: b + margin lies lower than a
        row.createRowLowerThan(a, b, register(new SolverVariable(3)), margin);
        if (strength != 8) {
            // the error lets a fall below b + margin, at a cost
            row.variables.add(createError(strength), margin < 0 ? 1.0f : -1.0f);
        }
        addConstraint(row);
    }

    private SolverVariable createError(int strength) {
        SolverVariable error = register(new SolverVariable(4));
        goal.variables.addTo(error, WEIGHTS[Math.max(0, Math.min(8, strength))], false);
        return error;
    }

    /** Adds a row stating 0 = constant + terms, then re-solves. */
    public void addConstraint(LinearRow row) {
        substitute(row);
        if (row.variables.size() == 0) {
            // satisfied or contradicted by what is already known: nothing to add
            return;
        }
        if (row.constant < 0.0f) {
            row.constant = -row.constant;
            row.variables.invert();
        }
        SolverVariable subject = chooseSubject(row);
        if (subject != null) {
            row.pivot(subject);
            insert(row);
        } else {
            addWithArtificial(row);
        }
        optimize(goal);
        computeValues();
    }

    /** Replaces basic and fixed variables in row by their definitions and values. */
    private void substitute(LinearRow row) {
        boolean again = true;
        while (again) {
            again = false;
            VariableTable table = row.variables;
            for (int i = 0; i < table.size(); i++) {
                SolverVariable variable = table.variableAt(i);
                if (variable.isConstant) {
                    row.removeVariable(this, variable, true);
                    again = true;
                    break;
                }
                if (variable.definitionId != -1 && rows.get(variable.definitionId) != row) {
                    row.updateFromRow(this, rows.get(variable.definitionId), true);
                    again = true;
                    break;
                }
            }
        }
    }

    /**
     * An unrestricted variable, else a slack or error variable with a negative coefficient that
     * appears in no other row (pivoting on it keeps the tableau feasible), else null.
     */
    private SolverVariable chooseSubject(LinearRow row) {
        VariableTable table = row.variables;
        SolverVariable restricted = null;
        for (int i = 0; i < table.size(); i++) {
            SolverVariable variable = table.variableAt(i);
            if (variable.kind == 1) {
                return variable;
            }
            if (restricted == null && table.valueAt(i) < 0.0f && variable.rowCount == 1) {
                restricted = variable;
            }
        }
        return restricted;
    }

    /** Adds a pivoted row: its variable is substituted everywhere else. */
    private void insert(LinearRow row) {
        row.variable.definitionId = rows.size();
        rows.add(row);
        substituteEverywhere(row);
    }

    private void substituteEverywhere(LinearRow definition) {
        SolverVariable variable = definition.variable;
        for (LinearRow other : rows) {
            if (other != definition && other.variables.get(variable) != 0.0f) {
                other.updateFromRow(this, definition, true);
            }
        }
        if (goal.variables.get(variable) != 0.0f) {
            goal.updateFromRow(this, definition, false);
        }
        if (phase != null && phase.variables.get(variable) != 0.0f) {
            phase.updateFromRow(this, definition, false);
        }
    }

    private void pivotRow(LinearRow row, SolverVariable entering) {
        int index = row.variable.definitionId;
        row.pivot(entering);
        entering.definitionId = index;
        substituteEverywhere(row);
    }

    private void removeRow(LinearRow row) {
        int index = row.variable.definitionId;
        rows.remove(index);
        row.variable.definitionId = -1;
        for (int i = index; i < rows.size(); i++) {
            rows.get(i).variable.definitionId = i;
        }
        VariableTable table = row.variables;
        for (int i = 0; i < table.size(); i++) {
            table.variableAt(i).removeRow(row);
        }
    }

    /**
     * No variable can take the row: an artificial variable takes it and is driven to zero. If it
     * cannot reach zero the constraint cannot hold, and it is dropped.
     */
    private void addWithArtificial(LinearRow row) {
        SolverVariable artificial = register(new SolverVariable(3));
        row.variables.add(artificial, -1.0f);
        row.pivot(artificial);
        insert(row);
        phase = createRow();
        phase.constant = row.constant;
        VariableTable table = row.variables;
        for (int i = 0; i < table.size(); i++) {
            phase.variables.addTo(table.variableAt(i), table.valueAt(i), false);
        }
        optimize(phase);
        phase = null;
        if (artificial.definitionId != -1) {
            LinearRow definition = rows.get(artificial.definitionId);
            SolverVariable entering = null;
            VariableTable terms = definition.variables;
            for (int i = 0; i < terms.size(); i++) {
                if (terms.variableAt(i).kind != 1 || entering == null) {
                    entering = terms.variableAt(i);
                }
            }
            if (definition.constant > EPSILON || entering == null) {
                removeRow(definition);
                return;
            }
            pivotRow(definition, entering);
        }
        // the artificial variable is now free and at zero
        for (LinearRow other : new ArrayList<>(rows)) {
            other.variables.remove(artificial, true);
        }
        goal.variables.remove(artificial, false);
    }

    /** Simplex on objective: enters the most negative term while a row still bounds it. */
    private void optimize(LinearRow objective) {
        for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            SolverVariable entering = null;
            float lowest = -EPSILON;
            VariableTable terms = objective.variables;
            for (int i = 0; i < terms.size(); i++) {
                SolverVariable variable = terms.variableAt(i);
                float value = terms.valueAt(i);
                if (variable.kind != 1 && value < lowest) {
                    lowest = value;
                    entering = variable;
                }
            }
            if (entering == null) {
                return;
            }
            LinearRow leaving = null;
            float best = Float.MAX_VALUE;
            for (LinearRow row : rows) {
                if (row.variable.kind == 1) {
                    continue;
                }
                float value = row.variables.get(entering);
                if (value < 0.0f) {
                    float ratio = row.constant / -value;
                    if (ratio < best) {
                        best = ratio;
                        leaving = row;
                    }
                }
            }
            if (leaving == null) {
                // nothing bounds it; leave the objective as it is
                return;
            }
            pivotRow(leaving, entering);
        }
    }

    /** Basic variables take their row's constant; the rest are 0 unless fixed. */
    private void computeValues() {
        for (int i = 1; i <= variableCount; i++) {
            SolverVariable variable = variables[i];
            if (variable != null && !variable.isConstant) {
                variable.constantValue = 0.0f;
            }
        }
        for (LinearRow row : rows) {
            row.variable.constantValue = row.constant;
        }
    }
}
