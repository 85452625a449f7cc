package unnamed;

/**
 * Stateless singleton whose e() always returns the same sw1.a.
 */
public final class DefaultProvider implements ow0 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final dw0 e() {
        return sw1.a;
    }
}
