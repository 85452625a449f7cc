/*
 * Builds the entitlement verifier from an embedded JSON key map and settles this install's
 * identity, then publishes both through static fields of EntitlementStore. configure parses the
 * JSON into key-id to PEM pairs, createVerifier turns each PEM into an RSA PublicKey, and
 * configureVerifier loads the saved identity. When none is saved, it adopts the install hash bound
 * in a cached token, or else mints a random UUID whose SHA-256 hex becomes the id. The
 * EntitlementStore fields are written only at the end, after any preference writes.
 */
package com.lanravik.launcher.pro.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.EntitlementStore;
import unnamed.EntitlementVerifier;
import unnamed.InstallIdentity;
import unnamed.InstallState;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanravik.core.utils.LogUtils;
import unnamed.SeedAppProvider;
import unnamed.TextConfig;

/**
 * 装载内置 RSA 公钥并建立安装身份，随后配置 EntitlementStore 的校验参数。
 */
public final class DnaProEntitlementBootstrap {

    private static final String TAG = "ProEntitlementKeys";

    /**
     * A JSON object mapping a key id to PEM text. The doubled backslashes leave \n escapes in the
     * Java string, and JSON parsing turns them into newlines.
     */
    private static final String PUBLIC_KEYS_JSON =
        "{\"key-2026-04\":\"-----BEGIN PUBLIC KEY-----\\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAicQIBUTzpJ0RuFraGvkd\\njc94EZJHpntSDTOKTcwUQtBJSPYHwiBZxrxCjPDXG74c9zZb3V+9rKw43nPXNbiF\\nkmdvgFO43qt+qRrko3YXmCaxH9+Y4I/bWasM/BkEGbEiCmQfIdWbNXMd31y2tEK2\\nHhHH5tgf1N5+1NyggwzTIRPrPtJaXCfAefao07Np2XcE9Vfay+1xcXHAihzQs+0s\\nDahJTE6OvFIdn6OUqhaj9zMi8ckBAO8CAaC3fwQ/dKTlnVvh8cGO66VpCVedKDaV\\n1XqSUmrgimp525ccWYF4Yoc8m8646uPJlaxxjq1Szeg/VIorF5lTertRaZjFUXqe\\nYwIDAQAB\\n-----END PUBLIC KEY-----\\n\"}";

    /**
     * Returns the install id that ended up in use. If parsing yields no keys, a verifier over an
     * empty key map is built and createVerifier is not called.
     */
    public static String configure(Context context) {
        Context appContext = context.getApplicationContext();
        Map<String, String> trustedPublicKeys =
            parsePublicKeyJson(PUBLIC_KEYS_JSON);
        EntitlementVerifier verifier = trustedPublicKeys.isEmpty()
            ? new EntitlementVerifier(Collections.emptyMap())
            : createVerifier(trustedPublicKeys);
        return configureVerifier(appContext, verifier);
    }

    /**
     * Each PEM loses its header, its footer and every whitespace run; the remaining Base64 is
     * decoded and read as an X.509 RSA public key. A key that throws at any step is logged with
     * its kid and left out, so the verifier holds only the keys that parsed. A null PEM is handled
     * as an empty string.
     */
    private static EntitlementVerifier createVerifier(Map<String, String> pemKeys) {
        Map<String, PublicKey> publicKeys = new HashMap<>();
        for (Map.Entry<String, String> entry : pemKeys.entrySet()) {
            try {
                String kid = entry.getKey();
                String pem = entry.getValue();
                String base64 = "";
                if (pem != null) {
                    base64 = pem.replace("-----BEGIN PUBLIC KEY-----", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .replaceAll("\\s+", "");
                }
                byte[] encoded = EntitlementVerifier.decodeBase64(base64);
                publicKeys.put(kid,
                    KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded)));
            } catch (Exception e) {
                String message = "public key parse failed, kid=" + entry.getKey()
                    + ", error=" + e.getClass().getSimpleName();
                // A logging failure is swallowed so that one bad key cannot stop the loop over the
                // remaining keys.
                try {
                    LogUtils.logMessage("EntitlementVerifier", message, true);
                } catch (RuntimeException ignored) {
                }
            }
        }
        return new EntitlementVerifier(publicKeys);
    }

    private static String configureVerifier(
        Context appContext,
        EntitlementVerifier verifier
    ) {
        String bundleId = appContext.getPackageName();
        InstallState installState = InstallIdentity.loadIdentity(
            appContext.getApplicationContext()
                .getSharedPreferences("dna_pro_entitlement_install", Context.MODE_PRIVATE));
        if (((String) installState.id).isEmpty()) {
            // 尚无安装身份时，尝试从已缓存 token 中采纳其绑定的安装身份
            EntitlementStore store = EntitlementStore.getInstance(appContext);
            long now = System.currentTimeMillis();
            String suggestedInstallId;
            // The cached token is read and verified while the code holds the store's monitor. An
            // absent or empty token leaves nothing to adopt.
            synchronized (store) {
                String token = store.prefs.getString("entitlement_token", "");
                if (token != null && !token.isEmpty()) {
                    // Verifying with an empty install id means a token bound to an install fails
                    // with install_id_mismatch. Any other result, including success, gives no id
                    // to adopt.
                    TextConfig result = verifier.verify(
                        now, token, bundleId == null ? "" : bundleId, "");
                    if (!"install_id_mismatch".equals(result.isRequired)) {
                        suggestedInstallId = "";
                    } else {
                        // detail carries the install id hash bound in the token.
                        suggestedInstallId = result.detail;
                    }
                } else {
                    suggestedInstallId = "";
                }
            }
            SharedPreferences installPrefs = appContext.getApplicationContext()
                .getSharedPreferences("dna_pro_entitlement_install", Context.MODE_PRIVATE);
            // The identity is loaded again outside the lock, and adopting or minting happens only
            // if it is still empty at that point.
            installState = InstallIdentity.loadIdentity(installPrefs);
            if (((String) installState.id).isEmpty()) {
                if (suggestedInstallId != null && !suggestedInstallId.isEmpty()) {
                    // An adopted hash is stored unconfirmed under install_id_hash. A minted id is
                    // stored raw under install_id and marked confirmed, and only its SHA-256 hex
                    // is used as the id.
                    boolean committed = installPrefs.edit()
                        .putString("install_id_hash", suggestedInstallId)
                        .putString("install_id_origin", "adopted")
                        .putBoolean("install_id_confirmed", false)
                        .commit();
                    // commit writes synchronously and returns false on failure. In that case the
                    // id goes into InstallIdentity.mintedIds and the new state is marked not
                    // durable.
                    if (!committed) {
                        InstallIdentity.mintedIds.add(suggestedInstallId);
                        try {
                            LogUtils.logMessage("ProInstallId",
                                "adopted install id commit failed, identity is not durable", true);
                        } catch (RuntimeException ignored) {
                        }
                    }
                    installState = new InstallState(suggestedInstallId, false, "adopted", committed);
                } else {
                    String rawInstallId = UUID.randomUUID().toString();
                    boolean committed = installPrefs.edit()
                        .putString("install_id", rawInstallId)
                        .putString("install_id_origin", "minted")
                        .putBoolean("install_id_confirmed", true)
                        .commit();
                    if (!committed) {
                        InstallIdentity.mintedIds.add(InstallIdentity.sha256Hex(rawInstallId));
                        try {
                            LogUtils.logMessage("ProInstallId",
                                "install id commit failed, identity is not durable", true);
                        } catch (RuntimeException ignored) {
                        }
                    }
                    installState = new InstallState(
                        InstallIdentity.sha256Hex(rawInstallId), true, "minted", committed);
                }
            }
        }
        EntitlementStore.deviceIdStore = new SeedAppProvider(appContext);
        String installId = (String) installState.id;
        // 未确认，或采纳而来却未持久化的身份视为临时身份
        boolean provisional = !(installState.confirmed
            && (!"adopted".equals((String) installState.origin) || installState.durable));
        EntitlementStore.verifier = verifier;
        // The package name is what goes into the field named publicKey; a null package name
        // becomes an empty string.
        EntitlementStore.publicKey = bundleId == null ? "" : bundleId;
        EntitlementStore.installId = installId;
        EntitlementStore.installIdProvisional = provisional;
        return (String) installState.id;
    }

    /**
     * Returns whatever entries were read before any failure. Unreadable JSON or a non-object gives
     * an empty map, JSON nulls are skipped, and a value that getAsString rejects ends the loop but
     * keeps the earlier entries.
     */
    private static Map<String, String> parsePublicKeyJson(String json) {
        Map<String, String> trustedPublicKeys = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> entry
                    : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                if (entry.getValue() == null || entry.getValue().isJsonNull()) {
                    continue;
                }
                trustedPublicKeys.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            String message =
                "entitlement public key json unreadable, error=" + e.getClass().getSimpleName();
            try {
                LogUtils.logMessage(TAG, message, true);
            } catch (RuntimeException ignored) {
            }
        }
        return trustedPublicKeys;
    }
}
