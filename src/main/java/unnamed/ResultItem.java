package unnamed;

/**
 * The outcome of a pick-and-decode step: code 1 is success with data, any other code a failure
 * kind (5: the pick or decode failed).
 */
public final class ResultItem<T> {
    public final int code;
    public final T data;

    public ResultItem(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public static <T> ResultItem<T> of(int code) {
        return new ResultItem<>(code, null);
    }

    public static <T> ResultItem<T> failure(int code) {
        return new ResultItem<>(code, null);
    }

    public static <T> ResultItem<T> success(T data) {
        return new ResultItem<>(1, data);
    }

    public final boolean isSuccess() {
        return code == 1;
    }
}
