/*
 * Checks a three-part, dot-separated signed entitlement token against RSA public keys looked up by
 * key id, and returns a TextConfig carrying a reason code for the first check that fails, or
 * "verified" with an Entitlement built from the claims. verify decodes and checks the header,
 * verifies a SHA256withRSA signature over the first two segments as received, and only then
 * decodes the payload and checks its claims in a fixed order. The static helpers decode base64 and
 * read claims under several alias names, falling back to "" or 0, which verify treats as absent.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "unused"})
public final class EntitlementVerifier {
    // Maps key id to PublicKey; values are cast to PublicKey only when verify looks them up.
    public final Map publicKeys;

    public EntitlementVerifier(Map publicKeys) {
        // Copies the caller's map into an unmodifiable one, so later changes to the argument have
        // no effect; a null map gives an empty map, and then every token fails with
        // missing_public_key.
        this.publicKeys = publicKeys == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(publicKeys));
    }

    // Returns at the first failed check, so the reason code always names the earliest failure in
    // this order: format, algorithm, key, signature, then the payload claims.
    public final TextConfig verify(long nowMs, String token, String audience, String installIdHash) {
        if (token.trim().isEmpty()) return new TextConfig(false, false, 1, null, "missing_token");
        String[] parts = token.split("\\.");
        if (parts.length != 3) return TextConfig.create("token_format");
        JsonObject header;
        try {
            byte[] headerBytes = decodeBase64(parts[0]);
            header = JsonParser.parseString(new String(headerBytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return TextConfig.create("token_format");
        }
        // readString never returns null, so a header without kid looks up the key under "".
        String alg = readString(header, "alg");
        String kid = readString(header, "kid");
        if (!"RS256".equals(alg)) return TextConfig.create("unsupported_alg");
        java.security.PublicKey key = (java.security.PublicKey) this.publicKeys.get(kid);
        if (key == null) return TextConfig.create("missing_public_key");
        byte[] signatureBytes;
        try {
            signatureBytes = decodeBase64(parts[2]);
        } catch (Exception e) {
            return TextConfig.create("token_format");
        }
        java.security.Signature signature;
        try {
            signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
        } catch (Exception e) {
            try {
                String simpleName = e.getClass().getSimpleName();
                Logger5.logMessage("EntitlementVerifier", "crypto provider unavailable, error=" + simpleName, true);
            } catch (RuntimeException ignored) {
            }
            return TextConfig.create("verify_exception");
        }
        try {
            // The signed bytes are the raw base64 text of header and payload joined by a dot, not
            // the decoded JSON, so this must use parts[0] and parts[1] exactly as split.
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return TextConfig.create("signature_mismatch");
        }
        boolean verified;
        try {
            verified = signature.verify(signatureBytes);
        } catch (Exception e2) {
            return TextConfig.create("signature_mismatch");
        }
        if (!verified) return TextConfig.create("signature_mismatch");
        try {
            // The payload is decoded only after the signature passes, so no claim is read from
            // unsigned data.
            byte[] payloadBytes = decodeBase64(parts[1]);
            JsonObject payload = JsonParser.parseString(new String(payloadBytes, StandardCharsets.UTF_8)).getAsJsonObject();
            String payloadKid = readFirstString(payload, "kid");
            if (!kid.equals(payloadKid)) return TextConfig.create("kid_mismatch");
            String issuer = readFirstString(payload, "iss", "issuer");
            if (!"dna-launcher-firebase".equals(issuer)) return TextConfig.create("issuer_mismatch");
            String audienceValue = readFirstString(payload, "aud", "audience");
            if (audience == null || audience.isEmpty() || !audience.equals(audienceValue)) {
                return TextConfig.create("audience_mismatch");
            }
            String level = readFirstString(payload, "level", "entitlementLevel", "entitlement_level");
            if (!"pro".equals(level)) return TextConfig.create("level_mismatch");
            String payloadInstallIdHash = readFirstString(payload, "installIdHash", "install_id_hash");
            if (installIdHash == null || installIdHash.isEmpty() || !installIdHash.equals(payloadInstallIdHash)) {
                // Unlike the other failures, this result is built directly and carries the token's
                // own install id hash.
                return new TextConfig(true, false, 1, null, "install_id_mismatch", payloadInstallIdHash);
            }
            String packageName = readFirstString(payload, "packageName", "package_name", "pkg");
            if (!audience.equals(packageName)) return TextConfig.create("package_mismatch");
            long expiresAtMs = readTimeMillis(payload, "expiresAtMs", "expiresAt", "exp");
            // Grace is optional: 0 here means no grace period.
            long graceUntilMs = readTimeMillis(payload, "graceUntilMs", "graceUntil", "grace_until");
            if (expiresAtMs <= 0) return TextConfig.create("missing_expiry");
            long issuedAtMs = readTimeMillis(payload, "issuedAtMs");
            if (issuedAtMs <= 0) return TextConfig.create("missing_issued_at");
            long lastServerRefreshAtMs = readTimeMillis(payload, "lastServerRefreshAtMs");
            if (lastServerRefreshAtMs <= 0)
                return TextConfig.create("missing_last_server_refresh");
            // State codes 7, 1 and 5 from the payload are kept as given; any other code is
            // replaced by one derived from the time claims.
            int state = AppUtils2.parseState(readFirstString(payload, "state", "status", "entitlementState"));
            if (state != 7 && state != 1 && state != 5) {
                if (nowMs > expiresAtMs) {
                    // For example, with nowMs 2000 and expiresAtMs 1000, a graceUntilMs of 3000
                    // gives 4, while 0 or 1500 gives 5; with nowMs at or before expiresAtMs the
                    // state is 2.
                    state = (graceUntilMs <= 0 || nowMs > graceUntilMs) ? 5 : 4;
                } else {
                    state = 2;
                }
            }
            String source = readFirstString(payload, "source");
            String productId = readFirstString(payload, "productId", "product_id");
            String entitlementId = readFirstString(payload, "entitlementId", "entitlement_id", "sub");
            String riskCode = readFirstString(payload, "lastRiskCode", "riskCode", "risk_code");
            Entitlement entitlement = new Entitlement(token, source, productId, entitlementId, issuer, audienceValue, level, payloadInstallIdHash, payloadKid, issuedAtMs, expiresAtMs, graceUntilMs, lastServerRefreshAtMs, riskCode);
            return new TextConfig(true, true, state, entitlement, "verified");
        } catch (Exception e) {
            try {
                String simpleName2 = e.getClass().getSimpleName();
                Logger5.logMessage("EntitlementVerifier", "verified payload unreadable, error=" + simpleName2, true);
            } catch (RuntimeException ignored) {
            }
            return TextConfig.create("verified_payload_unreadable");
        }
    }

    // Accepts both the standard and the URL-safe alphabet, skips whitespace and treats padding as
    // optional. Each character adds 6 bits, and a byte is emitted once 8 are held. For example,
    // "TQ" gives T=19, then Q=16: bits 1232 with 12 counted, which emits 1232>>4 = 77 and leaves 4
    // bits, so the result is one byte.
    public static byte[] decodeBase64(String value) {
        if (value == null || value.isEmpty()) return new byte[0];
        ByteArrayOutputStream output = new ByteArrayOutputStream(value.length() * 3 / 4);
        int bits = 0;
        int bitCount = 0;
        boolean sawPadding = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (c == '=') {
                sawPadding = true;
                continue;
            }
            // Any data character after "=" is rejected.
            if (sawPadding) {
                ErrorReporter.report("base64_data_after_padding");
                return null;
            }
            int index = c < 128 ? decodeTable[c] : -1;
            if (index < 0) {
                ErrorReporter.report("invalid_base64_char");
                return null;
            }
            bits = (bits << 6) | index;
            bitCount += 6;
            if (bitCount >= 8) {
                bitCount -= 8;
                int b = bits >> bitCount;
                output.write(b & 0xFF);
                bits &= (1 << bitCount) - 1;
            }
        }
        // The held bit count cycles 6, 4, 2, 0, so 6 left over means a single trailing character,
        // which cannot form a byte.
        if (bitCount == 6) {
            ErrorReporter.report("invalid_base64_length");
            return null;
        }
        return output.toByteArray();
    }

    // Returns the value of the first alias that is present and non-empty, or "" if none is.
    public static String readFirstString(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            String value = readString(jsonObject, key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    // Keys are tried in order; a missing, non-numeric or non-positive value moves on to the next
    // key, and 0 means none qualified.
    public static long readTimeMillis(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key)) {
                try {
                    long value = jsonObject.get(key).getAsLong();
                    // Values below 1e11 are taken as seconds and converted to milliseconds.
                    if (value > 0)
                        return value < 100_000_000_000L ? value * 1000L : value;
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    // A missing key, a JSON null value and an unreadable value all yield "".
    public static String readString(JsonObject jsonObject, String key) {
        if (key == null || !jsonObject.has(key)) return "";
        JsonElement value = jsonObject.get(key);
        if (value == null || value.isJsonNull()) return "";
        try {
            // A number is returned as its text; a nested object throws and yields "".
            return value.getAsString();
        } catch (Exception ignored) {
            return "";
        }
    }

    // Indexed by character code; -1 marks characters outside the alphabet.
    public static final int[] decodeTable = new int[128];

    static {
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = i - 'A';
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = i - 'a' + 26;
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = i - '0' + 52;
        }
        decodeTable['+'] = 62;
        // Both 62 and 63 have two characters, so standard and URL-safe input decode the same way.
        decodeTable['-'] = 62;
        decodeTable['/'] = 63;
        decodeTable['_'] = 63;
    }
}
