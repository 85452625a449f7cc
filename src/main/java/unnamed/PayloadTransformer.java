package unnamed;

import android.util.Log;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * One small transformer under one name; kind picks its job. 8: a session event's payload as JSON
 * bytes (the session transport). 29: the App Check token result as the token string, null when it
 * failed. 25-27 and others: which library-version value a logger component reads (type, see
 * TaskCallback). 0: the Ed25519 verifier constructor of the signature key registry (SignatureKeys).
 */
public final class PayloadTransformer implements com.google.android.gms.tasks.SuccessContinuation, PrimitiveFactory {
    private static final Gson GSON = new Gson();

    public final int kind;
    public final Object target;

    public PayloadTransformer(int kind) {
        this(kind, null);
    }

    public PayloadTransformer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: the Ed25519 verifier of a public key. */
    @Override
    public Object constructPrimitive(com.google.crypto.tink.Key key) throws java.security.GeneralSecurityException {
        return com.google.crypto.tink.subtle.Ed25519Verify.create((com.google.crypto.tink.signature.Ed25519PublicKey) key);
    }

    /** Kind 8: the payload as UTF-8 JSON. */
    public final Object apply(Object payload) {
        return GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object result) {
        AppCheckTokenResult tokenResult = (AppCheckTokenResult) result;
        if (tokenResult.getError() != null) {
            Log.w("FirebaseContextProvider", "Error getting App Check token. Error: " + tokenResult.getError());
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
        return com.google.android.gms.tasks.Tasks.forResult(tokenResult.getToken());
    }
}
