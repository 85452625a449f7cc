/*
 * Hands out one StateStore, created with the static instance and wrapped in a ConstantSupplier;
 * get returns the store held by that supplier.
 */
package unnamed;

/**
 * Singleton provider that returns the shared StateStore instance.
 */
public final class StateHolderProvider implements Provider3 {

    public static final StateHolderProvider instance = new StateHolderProvider();

    public final ConstantSupplier holder;

    public StateHolderProvider() {
        holder = new ConstantSupplier(new StateStore());
    }

    @Override
    public final Object get() {
        return (StateStore) holder.value;
    }
}
