package drawerstyle;

/** Layout styles of the app list, in the order the settings screen offers them. */
public enum StyleType {
    CENTER_V_NORMAL,
    CENTER_V_FLOW,
    CENTER_V_FLOW_WAVE;

    /** The flowing styles (plain or waved). */
    public boolean isFlow() {
        return this == CENTER_V_FLOW || this == CENTER_V_FLOW_WAVE;
    }

    public boolean isWave() {
        return this == CENTER_V_FLOW_WAVE;
    }

    /** The style at a position of the settings list; positions outside it give the first style. */
    public static StyleType fromIndex(int index) {
        StyleType[] values = values();
        return index >= 0 && index < values.length ? values[index] : values[0];
    }
}
