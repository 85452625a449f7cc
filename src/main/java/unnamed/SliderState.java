package unnamed;

/**
 * Range, value and enabled state of an action center slider.
 */
public final class SliderState {
    public final int minValue;
    public final int maxValue;
    public final int value;
    public final boolean disabled;

    public SliderState(int minValue, int maxValue, int value, boolean disabled) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.disabled = disabled;
    }
}
