/*
 * Rebuilds the stored install identity from SharedPreferences as an InstallState holding a SHA-256
 * hex hash, launch and write flags, and an origin. A stored hash is preferred over hashing the raw
 * install_id. The two concurrent sets are shared across calls and only read here, deciding the
 * flags.
 */
package unnamed;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;

public abstract class InstallIdentity {
    /**
     * Hashes in mintedIds get write false from loadIdentity; hashes in confirmedIds get the launch
     * flag false.
     */
    public static final ConcurrentHashMap.KeySetView mintedIds = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap.KeySetView confirmedIds = ConcurrentHashMap.newKeySet();

    public static InstallState loadIdentity(SharedPreferences prefs) {
        // A null from getString is treated like a missing key.
        String idHash = prefs.getString("install_id_hash", "");
        String hash = idHash == null ? "" : idHash;

        if (hash.isEmpty()) {
            String idB = prefs.getString("install_id", "");
            if (idB != null && !idB.isEmpty()) {
                hash = sha256Hex(idB);
            } else {
                hash = "";
            }
        }

        // With neither a hash nor a raw id, returns an empty hash with origin minted and both
        // flags false.
        if (hash.isEmpty()) {
            return new InstallState("", false, "minted", false);
        }

        String origin = prefs.getString("install_id_origin", "minted");
        origin = origin == null ? "minted" : origin;

        boolean hasConfirmed = prefs.getBoolean("install_id_confirmed", false);
        // True only when the confirmed preference is set and this hash is not yet in confirmedIds.
        boolean isLaunch = hasConfirmed && !confirmedIds.contains(hash);
        boolean write = !mintedIds.contains(hash);

        return new InstallState(hash, isLaunch, origin, write);
    }

    /**
     * Gives 64 lowercase hex characters; a null input is hashed as an empty string, and any
     * exception returns an empty string.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hexString.append(String.format("%02x", Byte.valueOf(b)));
            }

            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
