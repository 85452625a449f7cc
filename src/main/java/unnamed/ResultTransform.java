/*
 * Wraps either a fixed Processor or another ConfigFactory, depending on the constructor used, and
 * records the choice in mode. In mode 0, create returns the stored Processor on every call. In
 * mode 1, it asks the wrapped factory first. If the result names a subchannel, it rebuilds the
 * result so that the picker stored in that subchannel's attributes is chained with the result's
 * stream tracer factory.
 */
package unnamed;

public final class ResultTransform extends ConfigFactory {
    public final int mode;

    public final Object delegate;

    public ResultTransform(Processor result) {
        super();
        this.mode = 0;
        // Only this constructor rejects null; the factory constructor stores whatever it is given.
        Checks.checkNotNull((Object) result, "result");
        this.delegate = result;
    }

    public ResultTransform(ConfigFactory subchannelPicker) {
        super();
        this.mode = 1;
        this.delegate = subchannelPicker;
    }

    @Override
    public final Processor create(CallInfo args) {
        int mode = this.mode;
        Object delegate = this.delegate;
        // Any mode other than 0 takes the delegating branch; the constructors only ever set 0 or
        // 1.
        switch (mode) {
            case 0:
                return (Processor) delegate;
            default:
                Processor result = ((ConfigFactory) delegate).create(args);
                ChannelHandle subchannel = result.subchannel;
                if (subchannel != null) {
                    Attributes attrs = subchannel.attributes();
                    AttributeKey key = RoutingBalancer.PICKER_KEY;
                    // The lookup can yield null when the key is absent, and that value goes into
                    // ChainedTransform unchanged.
                    SourceHolder3 compositePicker = (SourceHolder3) attrs.data.get(key);
                    TransformBase factory = result.streamTracerFactory;
                    result = Processor.forSubchannel(subchannel, new ChainedTransform(compositePicker, factory));
                }
                // A result without a subchannel is returned exactly as the wrapped factory
                // produced it.
                return result;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0: {
                ObjectDescriber toStringHelper = new ObjectDescriber(ResultTransform.class.getSimpleName());
                toStringHelper.add((Processor) this.delegate, "result");
                return toStringHelper.toString();
            }
            default:
                return super.toString();
        }
    }
}
