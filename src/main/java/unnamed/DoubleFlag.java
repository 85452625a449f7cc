package unnamed;

/**
 * A double measurement flag read by name: the override set for that name in FlagFactory, else
 * 0.0. The verifier is the flag table's source, kept with the flag.
 */
public final class DoubleFlag extends FlagValue {
    public final SignatureVerifier verifier;

    public DoubleFlag(String name, SignatureVerifier verifier) {
        super(name, Double.valueOf(0.0d));
        this.verifier = verifier;
    }

    @Override
    public Object get() {
        Object override = FlagFactory.factoryImpl.overrides.get(this.name);
        if (override instanceof Number) {
            return Double.valueOf(((Number) override).doubleValue());
        }
        return this.value;
    }
}
