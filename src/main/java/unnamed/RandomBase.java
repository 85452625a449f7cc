/*
 * Base for random sources built on nextRawDouble and nextRawLong. When the class loads,
 * platformSource is set to ModernRandomSource if SdkIntHolder.sdkInt is null or at least 34, and
 * to RandomHolder otherwise.
 */
package unnamed;

public abstract class RandomBase {
    public static final DefaultRandom defaultRandom = new DefaultRandom();
    public static final RandomSourceBase platformSource;

    static {
        Integer num = SdkIntHolder.sdkInt;
        platformSource = (num == null || num.intValue() >= 34) ? new ModernRandomSource() : new RandomHolder();
    }

    public abstract double nextRawDouble();

    public abstract long nextRawLong();

    public RandomBase() {
    }

    public double nextDoubleInUnitRange() {
        double num1 = 0.0;
        double num2 = 1.0;
        double sample;
        if (Double.isInfinite((double)num2) && Math.abs((double)num1) <= Double.MAX_VALUE && Math.abs((double)num2) <= Double.MAX_VALUE) {
            double half = 0.5;
            sample = nextRawDouble() * half;
            sample = num1 + sample + sample;
        } else {
            sample = num1 + nextRawDouble() * (num2 - num1);
        }
        // A result that rounds up to the upper bound 1.0 is replaced by the largest double below
        // 1.0, so the range stays [0, 1).
        return sample >= num2 ? Math.nextAfter(num2, Double.NEGATIVE_INFINITY) : sample;
    }

    // Uniform value in [0, 10^16), rejecting samples from the incomplete last range.
    public long nextLongBounded() {
        long bits;
        long bound = 10000000000000000L;
        long unsigned;
        do {
            bits = nextRawLong();
            // The unsigned shift drops one bit, giving a non-negative value in [0, 2^63).
            unsigned = bits >>> 1;
        } while (unsigned - (unsigned %= bound) + (bound + -1) < 0L);
        return unsigned;
    }

    public double nextDouble2() {
        return nextDoubleInUnitRange();
    }

    public RandomBase(int i) {
    }
}
