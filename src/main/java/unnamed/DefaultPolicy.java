package unnamed;

/**
 * The shared default policy a settings-client holder (SharedStateHolder kind 10) starts with.
 */
public final class DefaultPolicy {
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}
