/*
 * Immutable value pairing a token with its expiration and creation timestamps; equals, hashCode
 * and toString all use the three fields.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public TokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean result = false;
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            // token must be non-null on this side, or equals throws NullPointerException. Once the
            // tokens match, both timestamps must also be identical.
            if (this.token.equals(other.token)) {
                result = this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        // Each long is folded to an int by XORing its high and low 32 bits, then mixed in field
        // order with the multiplier 1000003; for example, a timestamp of 1 folds to 1. A null
        // token throws here too.
        return ((((this.token.hashCode() ^ 1000003) * 1000003) ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) ((creation >>> 32) ^ creation));
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", tokenCreationTimestamp=" + this.tokenCreationTimestamp + "}";
    }
}
