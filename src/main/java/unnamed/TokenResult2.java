/*
 * Holds an immutable token result: token, expiration timestamp and response code. Equality,
 * hashing and the text form all treat response code 0 as no code.
 */
package unnamed;

public final class TokenResult2 {
    public final String token;
    public final int responseCode;
    public final long tokenExpirationTimestamp;

    /**
     * The arguments are ordered code, expiration, token, which differs from the field order.
     */
    public TokenResult2(int responseCode, long tokenExpirationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that instanceof TokenResult2) {
            TokenResult2 tokenResult = (TokenResult2) that;
            // Tokens match when both are null or equal; code 0 matches only 0, and other codes are
            // compared through sameValue.
            return (token == null ? tokenResult.token == null : token.equals(tokenResult.token))
                    && tokenExpirationTimestamp == tokenResult.tokenExpirationTimestamp
                    && (responseCode == 0
                        ? tokenResult.responseCode == 0
                        : MathUtils.sameValue(responseCode, tokenResult.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int h$ = 1000003;
        // The long timestamp is folded to an int by XOR of its high and low 32 bits before mixing
        // with the token's hash.
        int h = (((token == null ? 0 : token.hashCode()) ^ 1000003) * h$)
                ^ ((int) (tokenExpirationTimestamp ^ (tokenExpirationTimestamp >>> 32)) );
        return h * h$ ^ (responseCode != 0 ? MathUtils.ordinalOf(responseCode) : 0);
    }

    @Override
    public final String toString() {
        // Codes map as 1 to an empty string, 2 to BAD_CONFIG and 3 to AUTH_ERROR; any other code,
        // 0 included, prints as "null".
        return "TokenResult{token=" + token
                + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
                + ", responseCode="
                + (responseCode != 1
                    ? (responseCode != 2 ? (responseCode != 3 ? "null" : "AUTH_ERROR") : "BAD_CONFIG")
                    : "")
                + "}";
    }
}
