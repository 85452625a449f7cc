package unnamed;

/**
 * The default time source (TimeSource.DEFAULT_CLOCK): the JVM's monotonic nanosecond clock.
 */
public final class DefaultClock extends TimeSource {
    @Override
    public final long nowNanos() {
        return System.nanoTime();
    }
}
