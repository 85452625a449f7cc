/*
 * Checks a compact RS256 JWT against a fixed map of public keys looked up by key id, then
 * validates the payload claims and builds an entitlement result. verifyToken decodes each segment
 * with the local base64 decoder and verifies the signature before it reads the payload. It then
 * checks claims in a fixed order and returns a LoadOptions labelled with the first check that
 * fails. Claims are read through helpers that try alternate key names and turn absent or
 * unreadable values into "" or 0.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class JwtVerifier {
    public final Map publicKeys;

    public JwtVerifier(Map publicKeys) {
        // Copies the caller's map and wraps the copy read-only, so later changes by the caller
        // have no effect; a null map becomes empty, and every RS256 token then fails with
        // missing_public_key.
        this.publicKeys = publicKeys == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(publicKeys));
    }

    public final LoadOptions verifyToken(long now, String token, String packageName, String installIdHash) {
        // The token is dereferenced before any check, so null throws NullPointerException instead
        // of returning a label; a blank token yields missing_token with state value 1.
        if (token.trim().isEmpty()) return new LoadOptions(false, false, 1, null, "missing_token");
        // String.split drops trailing empty strings, so "a.b." gives two parts and fails as
        // token_format.
        String[] parts = token.split("\\.");
        if (parts.length != 3) return LoadOptions.withLabel("token_format");

        try {
            // decodeBase64 returns null on malformed input, and new String(null, ...) then throws,
            // which the catch turns into verify_exception.
            JsonObjectWrapper header = JsonTreeParser.parse(new String(decodeBase64(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            String alg = getString(header, "alg");
            String kid = getString(header, "kid");
            if (!"RS256".equals(alg)) return LoadOptions.withLabel("unsupported_alg");

            PublicKey key = (PublicKey) publicKeys.get(kid);
            if (key == null) return LoadOptions.withLabel("missing_public_key");

            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The signed bytes are the header and payload segments exactly as written in the
            // token, not their decoded contents.
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            if (!signature.verify(decodeBase64(parts[2]))) return LoadOptions.withLabel("signature_mismatch");

            JsonObjectWrapper payload = JsonTreeParser.parse(new String(decodeBase64(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String tokenKid = firstString(payload, "kid");
            // The payload kid must equal the header kid; if both are absent, both are "", which
            // passes only when the map holds a key under "".
            if (!kid.equals(tokenKid)) return LoadOptions.withLabel("kid_mismatch");

            String issuer = firstString(payload, "iss", "issuer");
            if (!"dna-launcher-firebase".equals(issuer)) return LoadOptions.withLabel("issuer_mismatch");

            String audience = firstString(payload, "aud", "audience");
            // The same non-empty packageName must match both the audience claim and, further down,
            // the package claim.
            if (packageName == null || packageName.isEmpty() || !packageName.equals(audience)) return LoadOptions.withLabel("audience_mismatch");

            String level = firstString(payload, "level", "entitlementLevel", "entitlement_level");
            if (!"pro".equals(level)) return LoadOptions.withLabel("level_mismatch");

            String tokenInstallIdHash = firstString(payload, "installIdHash", "install_id_hash");
            if (installIdHash == null || installIdHash.isEmpty() || !installIdHash.equals(tokenInstallIdHash)) return LoadOptions.withLabel("install_id_mismatch");
            String tokenPackage = firstString(payload, "packageName", "package_name", "pkg");
            if (!packageName.equals(tokenPackage)) return LoadOptions.withLabel("package_mismatch");

            long expiresAtMs = firstTimestampMillis(payload, "expiresAtMs", "expiresAt", "exp");
            long graceUntilMs = firstTimestampMillis(payload, "graceUntilMs", "graceUntil", "grace_until");
            // Expiry, issued-at and last-refresh times are required; grace is optional and is 0
            // when absent.
            if (expiresAtMs <= 0L) return LoadOptions.withLabel("missing_expiry");
            long issuedAtMs = firstTimestampMillis(payload, "issuedAtMs");
            if (issuedAtMs <= 0L) return LoadOptions.withLabel("missing_issued_at");
            long lastServerRefreshAtMs = firstTimestampMillis(payload, "lastServerRefreshAtMs");
            if (lastServerRefreshAtMs <= 0L) return LoadOptions.withLabel("missing_last_server_refresh");

            int state = AppUtils2.parseState(firstString(payload, "state", "status", "entitlementState"));
            // States 1, 5 and 7 are taken as given; any other state is derived from expiry and grace period
            if (state != 7 && state != 1 && state != 5) {
                // With expiry 900 and grace 1200, now 1000 gives state 4 and now 1300 gives 5;
                // with no grace any time after expiry gives 5, and now at or before 900 gives 2.
                if (now > expiresAtMs) state = graceUntilMs > 0L && now <= graceUntilMs ? 4 : 5;
                else state = 2;
            }
            Entitlement entitlement = new Entitlement(
                token,
                firstString(payload, "source"),
                firstString(payload, "productId", "product_id"),
                firstString(payload, "entitlementId", "entitlement_id", "sub"),
                issuer,
                audience,
                level,
                tokenInstallIdHash,
                tokenKid,
                issuedAtMs,
                expiresAtMs,
                graceUntilMs,
                lastServerRefreshAtMs,
                firstString(payload, "lastRiskCode", "riskCode", "risk_code")
            );
            return new LoadOptions(true, true, state, entitlement, "verified");
        } catch (Exception e) {
            // Any exception, such as a payload that is not a JSON object or an invalid key,
            // becomes verify_exception.
            return LoadOptions.withLabel("verify_exception");
        }
    }

    /**
     * Pushes 6 bits per character into buffer and writes a byte whenever 8 or more are held. For
     * "TWE" (19, 22, 4) it writes 77 and then 97 and leaves 2 unused bits. Whitespace is skipped,
     * and on malformed input it reports the problem and returns null.
     */
    public static byte[] decodeBase64(String input) {
        if (input == null || input.isEmpty()) return new byte[0];
        // Sizes the output at about three bytes for every four characters, which fits unpadded
        // input.
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        boolean padding = false;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (c == '=') {
                padding = true;
                continue;
            }
            // Any data character after an '=' is rejected, so padding may only appear at the end.
            if (padding) {
                ErrorReporter.report("base64_data_after_padding");
                return null;
            }
            // Characters at or above 128 are rejected before the 128-entry table is indexed.
            int value = c < 128 ? decodeTable[c] : -1;
            if (value < 0) {
                ErrorReporter.report("invalid_base64_char");
                return null;
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
                // Keeping only the unused low bits stops buffer from growing beyond int range.
                buffer &= (1 << bits) - 1;
            }
        }
        // Six leftover bits means the last group has a single character (length 1 mod 4), which
        // cannot form a byte; leftovers of 2 or 4 bits are padding bits and are dropped.
        if (bits == 6) {
            ErrorReporter.report("invalid_base64_length");
            return null;
        }
        return out.toByteArray();
    }

    // Accepts both the standard and the URL-safe base64 alphabet
    public static final int[] decodeTable = new int[128];

    static {
        // Every entry starts at -1, so any character not filled in below is rejected as invalid.
        for (int i = 0; i < decodeTable.length; i++) decodeTable[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = i - 'A';
        for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = i - 'a' + 26;
        for (int i = '0'; i <= '9'; i++) decodeTable[i] = i - '0' + 52;
        decodeTable['+'] = 62;
        decodeTable['-'] = 62;
        decodeTable['/'] = 63;
        decodeTable['_'] = 63;
    }

    /**
     * Returns the first non-empty value among the keys, so an empty value under an earlier name
     * falls through to the next; "" if none match.
     */
    public static String firstString(JsonObjectWrapper obj, String... keys) {
        for (String key : keys) {
            String value = getString(obj, key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    // Values that look like seconds are converted to milliseconds
    public static long firstTimestampMillis(JsonObjectWrapper obj, String... keys) {
        for (String key : keys) {
            if (!obj.members.containsKey(key)) continue;
            try {
                long value = obj.getElement(key).getAsLong();
                // Values below 100000000000 are treated as seconds, so 5000 becomes 5000000.
                // Non-positive or non-numeric values fall through to the next key, and if none is
                // usable the result is 0.
                if (value > 0L) return value < 100000000000L ? value * 1000L : value;
            } catch (Exception ignored) {
            }
        }
        return 0L;
    }

    /**
     * A null key, a missing member, a NoneSpec value or one that getAsString rejects all give "",
     * so callers only need to test for emptiness.
     */
    public static String getString(JsonObjectWrapper obj, String key) {
        if (key == null || !obj.members.containsKey(key)) {
            return "";
        }
        JsonValue value = obj.getElement(key);
        if (value == null || value instanceof NoneSpec) {
            return "";
        }
        try {
            return value.getAsString();
        } catch (Exception e) {
            return "";
        }
    }
}
