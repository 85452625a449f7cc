package unnamed;

/** SHA-256 of a token or product id as lowercase hex, so the value itself is never stored or sent. */
public final class TokenHasher {
    private TokenHasher() {
    }

    /** A null value hashes the text "null". */
    public static String hash(String value) {
        return EntitlementStore.sha256Hex(String.valueOf(value));
    }

    /** A null or empty purchase token gives "". */
    public static String hashToken(String token) {
        return token == null || token.isEmpty() ? "" : hash(token);
    }
}
