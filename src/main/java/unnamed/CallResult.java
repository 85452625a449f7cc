package unnamed;

/** The decoded result of a call, as its completer hands it on. */
public final class CallResult {
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}
