package unnamed;

/**
 * Range, value and enabled state of an action center slider.
 */
public final class SliderState {
    public final int minValue;
    public final int maxValue;
    public final int value;
    public final boolean disabled;

    /** The slider shown when there is no value to show: an empty range, disabled. */
    public static final SliderState EMPTY = new SliderState(0, 0, 0, true);

    public SliderState(int minValue, int maxValue, int value, boolean disabled) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.disabled = disabled;
    }
}
