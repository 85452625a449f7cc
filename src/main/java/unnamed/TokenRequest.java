package unnamed;

/**
 * A named token compared by identity. Kind 8 marks an internal state symbol (UNDEFINED, NULL,
 * NO_OWNER, ...), kind 7 a text segment, kind 0 a named option such as a hash type or key
 * variant. The no-argument form is a request that carries a purchase token, and a version query
 * fills versionName.
 */
public final class TokenRequest implements EmojiProcessCallback {
    public static final TokenRequest SHA1 = new TokenRequest("SHA1", 0);
    public static final TokenRequest SHA224 = new TokenRequest("SHA224", 0);
    public static final TokenRequest SHA256 = new TokenRequest("SHA256", 0);
    public static final TokenRequest SHA384 = new TokenRequest("SHA384", 0);
    public static final TokenRequest SHA512 = new TokenRequest("SHA512", 0);
    public static final TokenRequest DEFAULT = new TokenRequest("DEFAULT", 0);
    public static final TokenRequest ALTERNATE = new TokenRequest("ALTERNATE", 0);

    public final String name;
    public final int kind;
    public String purchaseToken;
    public String versionName;

    public TokenRequest() {
        this(null, 0);
    }

    public TokenRequest(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /** Kind 7: the emoji whose sequence is exactly this segment is marked excluded (bit 4 of its flags). */
    @Override
    public boolean b(CharSequence text, int start, int end, EmojiMetadata metadata) {
        if (text.subSequence(start, end).toString().equals(name)) {
            metadata.flags |= 4;
        }
        return false;
    }

    @Override
    public Object a() {
        return this;
    }

    @Override
    public String toString() {
        return kind == 8 ? "<" + name + ">" : String.valueOf(name);
    }
}
