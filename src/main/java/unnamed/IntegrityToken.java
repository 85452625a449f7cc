package unnamed;

/** The token an integrity request returns, as the service sent it. */
public final class IntegrityToken {
    public final String token;

    public IntegrityToken(String token) {
        this.token = token;
    }
}
