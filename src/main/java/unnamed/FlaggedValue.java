package unnamed;

/**
 * A value with a flag beside it. As a window kind's configuration, payload holds the window's
 * attributes and flag whether it is anchored; the insets listener of a bottom sheet reads its
 * behaviour from value.
 */
public final class FlaggedValue {
    public Object value;
    public Object payload;
    public boolean flag;

    public FlaggedValue(Object value) {
        this.value = value;
    }

    public FlaggedValue(Object payload, boolean flag) {
        this.payload = payload;
        this.flag = flag;
    }
}
