/*
 * A variable in a linear constraint solver. It keeps the list of rows it appears in as a growable
 * array without duplicates, and it is ordered against other variables by rank. updateValue fixes
 * it to a constant and detaches it from every row it was in. removeFrom asks each of its rows to
 * update from a given row. reset returns it to a blank state so it can be used again.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inUse;
    public float constantValue;
    public int rank = -1;
    public int definitionId = -1;
    public int state = 0;
    public boolean isConstant = false;
    public final float[] primaryVector = new float[9];
    public final float[] secondaryVector = new float[9];
    /**
     * Only the first rowCount slots are meaningful. The array starts at 16 and doubles when full.
     */
    public LinearRow[] rows = new LinearRow[16];
    public int rowCount = 0;
    public int usageCount = 0;
    public int kind;

    public SolverVariable(int kind) {
        this.kind = kind;
    }

    /**
     * Rows are compared by identity, so adding a row already present does nothing. A 17th distinct
     * row grows the array from 16 to 32 slots.
     */
    public final void addRow(LinearRow row) {
        int i = 0;
        while (true) {
            int i2 = this.rowCount;
            LinearRow[] arr = this.rows;
            if (i >= i2) {
                if (i2 >= arr.length) {
                    this.rows = Arrays.copyOf(arr, arr.length * 2);
                }
                LinearRow[] arr2 = this.rows;
                int i3 = this.rowCount;
                arr2[i3] = row;
                this.rowCount = i3 + 1;
                return;
            } else if (arr[i] != row) {
                i++;
            } else {
                return;
            }
        }
    }

    public final void removeRow(LinearRow linearRow) {
        int i = this.rowCount;
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            if (this.rows[i2] == linearRow) {
                // Later entries shift left one slot to keep their order. A row that is absent
                // leaves the array unchanged.
                while (i2 < i - 1) {
                    LinearRow[] arr = this.rows;
                    int i3 = i2 + 1;
                    arr[i2] = arr[i3];
                    i2 = i3;
                }
                this.rowCount--;
                return;
            } else {
                i2++;
            }
        }
    }

    /**
     * Only secondaryVector is zeroed here; primaryVector keeps its contents.
     */
    public final void reset() {
        this.kind = 5;
        this.state = 0;
        this.rank = -1;
        this.definitionId = -1;
        this.constantValue = 0.0f;
        this.isConstant = false;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.inUse = false;
        Arrays.fill(this.secondaryVector, 0.0f);
    }

    @Override
    public final String toString() {
        // Gives the rank as text, so a variable that has never been ranked shows "-1".
        return "" + this.rank;
    }

    @Override
    public final int compareTo(Object varObject) {
        // Subtracting ranks orders variables by ascending rank. Both start at -1, so unranked
        // variables compare equal.
        return this.rank - ((SolverVariable) varObject).rank;
    }

    public final void updateValue(LinearSystem linearSystem, float value) {
        this.constantValue = value;
        this.isConstant = true;
        int i = this.rowCount;
        this.definitionId = -1;
        for (int i2 = 0; i2 < i; i2++) {
            // Each row removes this variable. The count is cleared only after the loop, so the
            // loop covers every row present at the start.
            this.rows[i2].removeVariable(linearSystem, this, false);
        }
        this.rowCount = 0;
    }

    public final void removeFrom(LinearSystem linearSystem, LinearRow linearRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            // Each row is updated from the given row. The row list is then emptied.
            this.rows[i2].updateFromRow(linearSystem, linearRow, false);
        }
        this.rowCount = 0;
    }
}
