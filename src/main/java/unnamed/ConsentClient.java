package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad consent service's client: there is no consent server, so it answers from
 * what is stored on the device. Status values: 0 unknown, 1 not required, 2 required, 3 obtained.
 */
public final class ConsentClient {
    public final Store store;
    /** The form info of the latest consent response; none comes without a server. */
    public final FormInfoHolder formHolder = new FormInfoHolder();
    public final Object lock = new Object();
    /** Guarded by lock: a retried info update is running (GridUtils.showConsentForm). */
    public boolean retryInProgress;
    /** The update requester a retry goes through; none without a server. */
    public ConsentUpdateRequester component;
    /** The parameters of the last requestUpdate. */
    public Object requestParams;

    public ConsentClient(Context context) {
        this.store = new Store(context.getSharedPreferences("consent_client", Context.MODE_PRIVATE));
    }

    /**
     * Where the stored consent lives.
     */
    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public boolean hasStoredConsent() {
        return store.preferences.contains("consent_status");
    }

    public int getRequirementStatus() {
        return store.preferences.getInt("privacy_options_requirement_status", 0);
    }

    /**
     * Ads may be requested once consent is obtained or known not to be required.
     */
    public boolean canRequestAds() {
        int status = store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    /**
     * The privacy options form's state as GridUtils.showConsentForm reads it: 2 when the stored
     * requirement status says the form is not required (1), otherwise 0.
     */
    public int status() {
        return getRequirementStatus() == 1 ? 2 : 0;
    }

    /** Whether an info update went to the consent server; without a server none ever does. */
    public boolean isUpdateCalled() {
        return false;
    }

    /**
     * The answer to a consent info request: with no server to ask, the consent and the privacy
     * options requirement stored on the device, and no form.
     */
    public ConsentResponse parse(ConsentRequest request) {
        ConsentResponse response = new ConsentResponse();
        response.consentStatus = store.preferences.getInt("consent_status", 0);
        response.privacyOptionsRequirement = getRequirementStatus();
        return response;
    }

    /**
     * With no server to ask, the stored information stays as it is and the update succeeds.
     */
    public void requestUpdate(Activity activity, DelegatingHandler params, TaskCallback onSuccess, CallbackAdapter onFailure) {
        this.requestParams = params;
        onSuccess.launchSafely();
    }
}
