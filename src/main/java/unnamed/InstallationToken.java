package unnamed;

/** An installation auth token as fetchToken delivers it. */
public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
