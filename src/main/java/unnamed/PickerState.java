package unnamed;

/** A range picker's state (MultiTypeHolder's picker kinds): the current value and the range it is kept in. */
public final class PickerState {
    public final IntValue current;
    public final RangeValuesProvider range;

    public PickerState(IntValue current, RangeValuesProvider range) {
        this.current = current;
        this.range = range;
    }
}
