package unnamed;

// Stand-in for a Firebase Installations auth token: the token string the installations service
// handed out.
public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
