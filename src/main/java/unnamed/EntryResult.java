package unnamed;

/**
 * The answer to one entry request (EntryRequest), given by its result code. Without a request
 * handler the desk answers with code 5 at once.
 */
public final class EntryResult {
    public final int code;

    private EntryResult(int code) {
        this.code = code;
    }

    public static EntryResult fromCode(int code) {
        return new EntryResult(code);
    }

    public final boolean isSuccess() {
        return code == 0;
    }
}
