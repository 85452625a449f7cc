/*
 * Holds three long arrays of ten limbs each, for X, Y and Z, and copies them between triples under
 * a condition.
 */
package unnamed;

import java.util.Arrays;

public class LimbTriple {
    public final long[] limbsX;
    public final long[] limbsY;
    public final long[] limbsZ;

    public LimbTriple() {
        long[] oneX = AppUtils3.FIELD_ONE.limbsX;
        long[] oneY = AppUtils3.FIELD_ONE.limbsY;
        long[] oneZ = AppUtils3.FIELD_ONE.limbsZ;
        int arrayLength = 10;

        // copyOf truncates or zero-pads to length 10, so each array gets its own ten limbs taken
        // from FIELD_ONE.
        this.limbsX = Arrays.copyOf(oneX, arrayLength);
        this.limbsY = Arrays.copyOf(oneY, arrayLength);
        this.limbsZ = Arrays.copyOf(oneZ, arrayLength);
    }

    /**
     * The arrays are stored as passed, so writes through either reference are shared.
     */
    public LimbTriple(long[] limbsX, long[] limbsY, long[] limbsZ) {
        this.limbsX = limbsX;
        this.limbsY = limbsY;
        this.limbsZ = limbsZ;
    }

    public final void conditionalCopy(LimbTriple other, int condition) {
        ArgbUtils.copyIf(this.limbsX, other.limbsX, condition);
        ArgbUtils.copyIf(this.limbsY, other.limbsY, condition);
        ArgbUtils.copyIf(this.limbsZ, other.limbsZ, condition);
    }

    public void copyLimbs(long[] out, long[] source) {
        // Copies exactly ten limbs; both arrays need at least ten elements, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(source, 0, out, 0, 10);
    }

}
