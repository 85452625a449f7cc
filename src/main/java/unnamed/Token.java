package unnamed;

/** A stored instance-ID token for one sender and scope. */
public final class Token {
    public final String token;

    public Token(String token) {
        this.token = token;
    }
}
