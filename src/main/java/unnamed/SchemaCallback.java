package unnamed;

/** AppSetIdClient.getSchema's remote call: asks the client's service for the app set id. */
public final class SchemaCallback {
    public final AppSetIdClient client;

    public SchemaCallback(AppSetIdClient client) {
        this.client = client;
    }
}
