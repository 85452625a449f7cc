package unnamed;

/** An event posted on the event bus: its kind, code, argument and data. */
public final class UiEvent {
    public final int kind;
    public final int code;
    public final int arg;
    public final Object data;

    public UiEvent(int kind, int code, int arg, Object data) {
        this.kind = kind;
        this.code = code;
        this.arg = arg;
        this.data = data;
    }
}
