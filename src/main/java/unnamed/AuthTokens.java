package unnamed;

/**
 * The tokens sent with a callable function request; any of them may be null.
 */
public final class AuthTokens {
    public final String authToken;
    public final String instanceIdToken;
    public final String appCheckToken;

    public AuthTokens(String authToken, String instanceIdToken, String appCheckToken) {
        this.authToken = authToken;
        this.instanceIdToken = instanceIdToken;
        this.appCheckToken = appCheckToken;
    }
}
