package unnamed;

import java.util.Arrays;

/**
 * The terms of one LinearRow: variables with their coefficients, kept as a linked list over
 * arrays (head, next, values) in the order they were added. A coefficient that becomes zero
 * removes its variable. With updateRows set, each variable also records the rows it appears in.
 */
public final class VariableTable {
    private static final float EPSILON = 0.001f;

    public final LinearRow row;
    public final StateHolder cache;
    public int count;
    public int head = -1;
    public float[] values = new float[8];
    public int[] next = new int[8];
    public SolverVariable[] keys = new SolverVariable[8];

    public VariableTable(LinearRow row, StateHolder cache) {
        this.row = row;
        this.cache = cache;
    }

    public int size() {
        return count;
    }

    private int slotOf(SolverVariable variable) {
        for (int current = head; current != -1; current = next[current]) {
            if (keys[current] == variable) {
                return current;
            }
        }
        return -1;
    }

    private int slotAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < index; i++) {
            current = next[current];
        }
        return current;
    }

    public SolverVariable variableAt(int index) {
        int slot = slotAt(index);
        return slot == -1 ? null : keys[slot];
    }

    public float valueAt(int index) {
        int slot = slotAt(index);
        return slot == -1 ? 0.0f : values[slot];
    }

    public float get(SolverVariable variable) {
        int slot = slotOf(variable);
        return slot == -1 ? 0.0f : values[slot];
    }

    /** Sets the coefficient of variable; 0 removes it. */
    public void put(SolverVariable variable, float value) {
        if (Math.abs(value) < EPSILON) {
            remove(variable, true);
            return;
        }
        int slot = slotOf(variable);
        if (slot != -1) {
            values[slot] = value;
            return;
        }
        append(variable, value, true);
    }

    public void add(SolverVariable variable, float value) {
        addTo(variable, value, true);
    }

    /** Adds value to the coefficient of variable. */
    public void addTo(SolverVariable variable, float value, boolean updateRows) {
        if (Math.abs(value) < EPSILON) {
            return;
        }
        int slot = slotOf(variable);
        if (slot == -1) {
            append(variable, value, updateRows);
            return;
        }
        values[slot] += value;
        if (Math.abs(values[slot]) < EPSILON) {
            remove(variable, updateRows);
        }
    }

    private void append(SolverVariable variable, float value, boolean updateRows) {
        int slot = -1;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == null) {
                slot = i;
                break;
            }
        }
        if (slot == -1) {
            slot = keys.length;
            keys = Arrays.copyOf(keys, slot * 2);
            values = Arrays.copyOf(values, slot * 2);
            next = Arrays.copyOf(next, slot * 2);
        }
        keys[slot] = variable;
        values[slot] = value;
        next[slot] = -1;
        if (head == -1) {
            head = slot;
        } else {
            int last = head;
            while (next[last] != -1) {
                last = next[last];
            }
            next[last] = slot;
        }
        count++;
        variable.usageCount++;
        if (updateRows) {
            variable.addRow(row);
        }
    }

    /** Removes variable and returns its coefficient, 0 when it was not in the row. */
    public float remove(SolverVariable variable, boolean updateRows) {
        int previous = -1;
        for (int current = head; current != -1; current = next[current]) {
            if (keys[current] == variable) {
                float value = values[current];
                if (previous == -1) {
                    head = next[current];
                } else {
                    next[previous] = next[current];
                }
                keys[current] = null;
                next[current] = -1;
                count--;
                variable.usageCount--;
                if (updateRows) {
                    variable.removeRow(row);
                }
                return value;
            }
            previous = current;
        }
        return 0.0f;
    }

    /** Multiplies every coefficient by -1. */
    public void invert() {
        for (int current = head; current != -1; current = next[current]) {
            values[current] *= -1.0f;
        }
    }
}
