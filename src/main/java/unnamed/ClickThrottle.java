package unnamed;

/**
 * Remembers when a button last acted, so that clicks closer together than its window are dropped.
 */
public final class ClickThrottle {
    public long lastClickAt;
}
