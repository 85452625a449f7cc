/*
 * Maps an int setting into its allowed range, with the rule chosen by mode. Most modes clamp the
 * value, and some have special inputs that pass through or map to fixed values.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class IntMapper implements IntUnaryOperator {
     public final int mode;

     public IntMapper(int mode) {
        this.mode = mode;
     }

     @Override
     public final int applyAsInt(final int n) {
        switch (this.mode) {
            default: {
                // Any unlisted mode subtracts one without going below 0: 5 gives 4, and 0 gives 0.
                return Math.max(0, n - 1);
            }
            case 4: {
                // The dock's partial-row alignment: the same clamp the dock settings screen applies.
                return LauncherUtils2.clampMode(n);
            }
            case 3: {
                // Only 1 maps to 1; any other input maps to 0.
                return n != 1 ? 0 : 1;
            }
            case 2: {
                // -1 passes through unchanged; other values are held between 65 and 100, so 120
                // gives 100 and 10 gives 65.
                if (n == -1) {
                    return n;
                }
                return Math.max(65, Math.min(100, n));
            }
            case 1: {
                // Zero and negative values give 0; positive values go to MathUtils.clamp with
                // bounds 4 and 12.
                if (n <= 0) {
                    return 0;
                }
                return MathUtils.clamp(n, 4, 12);
            }
            case 0: {
                return MathUtils.clamp(n, 2, 5);
            }
        }
     }
}
