package unnamed;

/**
 * Shared singletons by kind: the measurement service's clock (CLOCK; its callers read the
 * system clocks themselves) and the enum verifiers the proto messages list in their message info. The messages
 * state no enum ranges, so a verifier keeps every number it is asked about.
 */
public final class ProtoDefaultValue implements RangeChecker {
    public static final ProtoDefaultValue CLOCK = new ProtoDefaultValue(0);
    public static final ProtoDefaultValue DEFAULT_VALUE = new ProtoDefaultValue(1);
    public static final ProtoDefaultValue verifier = new ProtoDefaultValue(2);

    public final int kind;

    private ProtoDefaultValue(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isInRange(int n) {
        return true;
    }
}
