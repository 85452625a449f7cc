/*
 * Serves a single MeasurementFlags4 created when the class loads. The shared instance's
 * constructor wraps it in a ConstantSupplier, and get returns that stored value, cast back, on
 * every call.
 */
package unnamed;

public final class LazyProvider3 implements Provider3 {

    public static final LazyProvider3 instance;
    public final ConstantSupplier holder;

    static {
        instance = new LazyProvider3();
    }


    public LazyProvider3() {
        MeasurementFlags4 invocationHandler = new MeasurementFlags4();
        this.holder = new ConstantSupplier(invocationHandler);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags4) holder.value;
    }
}
