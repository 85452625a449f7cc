package unnamed;

/** A classify request that the server answered with a failure status. */
public final class ClassifyException extends Exception {
    public final int code;
    public final String body;

    public ClassifyException(int code, String body) {
        super("Classify request failed with HTTP " + code + (body == null || body.isEmpty() ? "" : ": " + body));
        this.code = code;
        this.body = body;
    }
}
