package unnamed;

/**
 * How often a loading progress is reported: every progressInterval ms while its source is below
 * 100 percent, and once more (1 ms) when it is already complete.
 */
public final class LoadingConfig {
    public static int progressInterval = 100;

    public static int getInterval(MutableValue source) {
        Object value = source.getValue();
        if (value instanceof Integer && (Integer) value >= 100) {
            return 1;
        }
        return progressInterval;
    }
}
