/*
 * Arithmetic rule whose kind 0 computes the remainder a % b; every other kind defers to the
 * superclass compute, and getArity reports 1 for every kind.
 */
package unnamed;

public final class ArithmeticRule extends AnimMath {

    public final int kind;

    public ArithmeticRule(int k) {
        this.kind = k;
    }

    @Override
    public int compute(int a, int b) {
        switch (kind) {
            // Java's remainder takes the sign of a, e.g. -7 % 3 gives -1, and b of 0 throws
            // ArithmeticException.
            case 0: return (a % b);
            default: return super.compute(a, b);
        }
    }

    @Override
    public final int getArity(int k) {
        switch (kind) {
            case 0: return (1);
            default: return (1);
        }
    }
}
