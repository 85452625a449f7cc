package unnamed;

/** Hands out the range values it was given. */
public final class RangeValuesProvider {
    public final RangeValues values;

    public RangeValuesProvider(RangeValues values) {
        this.values = values;
    }

    public final Object get() {
        return values;
    }
}
