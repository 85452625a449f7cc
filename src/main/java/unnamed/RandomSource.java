/*
 * Abstract random source that turns raw values into bounded results; a static source is picked
 * once by SDK level.
 */
package unnamed;

public abstract class RandomSource {

	public static final SerializableStats INSTANCE
			= new SerializableStats();

	public static final RandomSource2 secureSource;

	public abstract double nextDoubleRaw();

	public abstract long nextLongRaw();

	static {
		Integer sdkVersion = SdkIntHolder.sdkInt;
		// A null SDK level, or 34 and above, selects ThreadLocalRandomSource; lower levels get
		// RandomProvider.
		RandomSource2 source = (sdkVersion == null || sdkVersion >= 34)
				? new ThreadLocalRandomSource()
				: new RandomProvider();
		secureSource = source;
	}

	public RandomSource() {}

	public RandomSource(int marker) {}

	public double nextDouble2() {
		return nextDoubleInRange();
	}

	public long nextPositiveLong() {
		while (true) {
			long raw = nextLongRaw() >>> 1;
			long value = raw % 0x2386f26fc10000L;
			// raw is non-negative, and the sum overflows to negative only in the last partial
			// block, so those draws retry and the results stay uniform.
			if (raw - value + 0x2386f26fc0ffffL >= 0L) {
				return value;
			}
		}
	}

	public double nextDoubleInRange() {
		double result;
		if (Double.isInfinite(1.0) && Math.abs(0.0) <= Double.MAX_VALUE && Math.abs(1.0) <= Double.MAX_VALUE) {
			double half = nextDoubleRaw() * 0.5;
			result = 0.0 + half + half;
		} else {
			result = 0.0 + nextDoubleRaw() * (1.0 - 0.0);
		}

		// A raw 1.0 is clamped to the largest double below 1.0.
		if (result >= 1.0) {
			result = Math.nextAfter(1.0, Double.NEGATIVE_INFINITY);
		}

		return result;
	}

}
