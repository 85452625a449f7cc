package unnamed;

/** Holds the request a query's follow-up belongs to. */
public final class RequestHolder {
    public final Object request;

    public RequestHolder(Object request) {
        this.request = request;
    }
}
