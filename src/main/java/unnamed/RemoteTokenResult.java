/*
 * Immutable value holding a token string, its expiration timestamp and an integer response code,
 * with field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class RemoteTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    /**
     * The argument order differs from the field order: the response code comes first and the token
     * last.
     */
    public RemoteTokenResult(int responseCode, long tokenExpirationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RemoteTokenResult) {
            RemoteTokenResult tokenResult = (RemoteTokenResult) obj;
            // Tokens are compared null-safely and timestamps exactly. A response code of 0 matches
            // only 0, and nonzero codes are compared through MathUtils.sameValue.
            return ((this.token == null ? tokenResult.token == null : this.token.equals(tokenResult.token)) && this.tokenExpirationTimestamp == tokenResult.tokenExpirationTimestamp) && (this.responseCode == 0 ? tokenResult.responseCode == 0 : MathUtils.sameValue(this.responseCode, tokenResult.responseCode));
        }
        return false;
    }

    public final int hashCode() {
        // Each field is XORed in and multiplied by 1000003. The long timestamp is folded into an
        // int by XORing its high 32 bits into the low ones, and a response code of 0 adds nothing.
        return (((((this.token == null ? 0 : this.token.hashCode()) ^ 1000003) * 1000003) ^ ((int) (this.tokenExpirationTimestamp >>> 32 ^ this.tokenExpirationTimestamp))) * 1000003) ^ (this.responseCode != 0 ? MathUtils.intHash(this.responseCode) : 0);
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("TokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.tokenExpirationTimestamp).append(", responseCode=");
        String str;
        // Codes 1, 2 and 3 print as OK, BAD_CONFIG and AUTH_ERROR, and every other value, 0
        // included, prints as null. For example, code 3 ends the string with
        // responseCode=AUTH_ERROR}.
        switch (this.responseCode) {
            case 1:
                str = "OK";
                break;
            case 2:
                str = "BAD_CONFIG";
                break;
            case 3:
                str = "AUTH_ERROR";
                break;
            default:
                str = "null";
                break;
        }
        return append.append(str).append("}").toString();
    }
}
