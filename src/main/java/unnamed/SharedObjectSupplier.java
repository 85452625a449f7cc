/*
 * Singleton provider that returns one SharedFlags instance, made with the supplier, so every get
 * call yields the same object.
 */
package unnamed;

public final class SharedObjectSupplier implements Provider3 {
    public static final SharedObjectSupplier INSTANCE = new SharedObjectSupplier();
    public final ConstantSupplier lazyValue = new ConstantSupplier(new SharedFlags());

    public SharedObjectSupplier() {
    }

    @Override
    public final SharedFlags get() {
        return (SharedFlags) lazyValue.value;
    }
}
