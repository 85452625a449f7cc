package unnamed;

public final class ValueSupplier implements LazyValue {
    public final int index;
    public final ValueHolder holder;

    public ValueSupplier(ValueHolder valueHolder, int i) {
        index = i;
        holder = valueHolder;
    }

    @Override
    public final Object invoke() {
        // Index 0 reads the lazy state's source, and any other index wraps the holder's source.
        switch (index) {
            case 0: {
                ValueState state = (ValueState) this.holder.lazy.getValue();
                return state.source;
            }
            default: {
                return FutureUtil.from(this.holder.source);
            }
        }
    }
}
