package unnamed;

/** A value picker's state: the value being edited and the provider of its range's two ends. */
public final class PickerState {
    public final IntValue current;
    public final RangeValuesProvider range;

    public PickerState(IntValue current, RangeValuesProvider range) {
        this.current = current;
        this.range = range;
    }
}
