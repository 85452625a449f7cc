package unnamed;

/** The decoded result of a callable function call. */
public final class ResultWrapper {
    public final Object data;

    public ResultWrapper(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return data;
    }
}
