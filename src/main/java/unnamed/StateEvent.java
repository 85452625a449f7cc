package unnamed;

/**
 * An event with its payload: what happened (what), two small arguments and the data it carries.
 * Subscribers read data; a source that hands one out as its latest state answers getState with
 * the same data.
 */
public final class StateEvent {
    public final int what;
    public final int arg1;
    public final int arg2;
    public final Object data;

    public StateEvent(int what, int arg1, int arg2, Object data) {
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.data = data;
    }

    /** The state this event reports, which is its data. */
    public Object getState() {
        return this.data;
    }

    @Override
    public String toString() {
        return "StateEvent{what=" + this.what + ", arg1=" + this.arg1 + ", arg2=" + this.arg2 + ", data=" + this.data + "}";
    }
}
