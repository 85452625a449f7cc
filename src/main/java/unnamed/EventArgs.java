package unnamed;

// The payload of a posted UiEvent: its kind and the value it carries.
public final class EventArgs {
    public final int kind;
    public final Object value;

    public EventArgs(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
