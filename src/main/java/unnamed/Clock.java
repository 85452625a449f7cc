package unnamed;

/**
 * A source of the current time in milliseconds, such as the wall clock or the uptime clock of the
 * transport runtime.
 */
public interface Clock {
    long getTime();
}
