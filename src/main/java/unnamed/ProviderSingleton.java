/*
 * Shares one SingletonValue, created once with INSTANCE and held in a ValueHolder; get returns
 * that same object on every call.
 */
package unnamed;

public final class ProviderSingleton implements ValueProvider {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    public final ValueHolder holder;

    public ProviderSingleton() {
        SingletonValue created = new SingletonValue();
        holder = new ValueHolder(created);
    }

    @Override
    public final Object get() {
        return (SingletonValue) holder.value;
    }
}
