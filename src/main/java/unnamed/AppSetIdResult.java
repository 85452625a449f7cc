package unnamed;

/**
 * The app set ID handed back by the service: the ID and its scope, taken from the NamedIntParcelable
 * the binder sends (AppSetIdCallbackStub).
 */
public final class AppSetIdResult {
    public final String id;
    public final int scope;

    public AppSetIdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
