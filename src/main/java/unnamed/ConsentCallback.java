package unnamed;

import android.content.Context;

/**
 * Part of the ad consent stand-in: the callback of one consent request of UmpConsentManager
 * (kind 8). onResult gets null when the consent information is up to date, or the form's error.
 * The outcome goes to the manager as a RecoveryState for that attempt, built from the consent
 * status stored on the device (0 unknown, 1 not required, 2 required, 3 obtained); an error may
 * be retried.
 */
public final class ConsentCallback {
    public final Object owner;
    public final int attempt;
    public final int kind;

    public ConsentCallback(Object owner, int attempt, int kind) {
        this.owner = owner;
        this.attempt = attempt;
        this.kind = kind;
    }

    public void onResult(IdLabelPair error) {
        UmpConsentManager manager = (UmpConsentManager) owner;
        int status = new ConsentPreferences((Context) manager.stateHolder).getConsentStatus();
        boolean resolved = error == null && (status == 1 || status == 3);
        RecoveryState result = new RecoveryState(status, resolved, resolved, error != null);
        UmpConsentManager.onConsentResult(manager, result, error == null ? "form" : "form_error", attempt);
    }
}
