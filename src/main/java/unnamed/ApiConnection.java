package unnamed;

/**
 * The connection of one Play services API: the client it runs calls on (ApiCall.execute) and how
 * many calls it has run, which telemetry compares with the configured logging limit.
 */
public final class ApiConnection {
    public final ApiClient client;
    public int invocationCount;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }
}
