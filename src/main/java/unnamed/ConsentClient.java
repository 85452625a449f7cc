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
     * With no server to ask, the stored information stays as it is and the update succeeds.
     */
    public void requestUpdate(Activity activity, DelegatingHandler params, TaskCallback onSuccess, CallbackAdapter onFailure) {
        onSuccess.launchSafely();
    }
}
