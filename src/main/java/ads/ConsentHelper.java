package ads;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import share.ShareHelper;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The ad consent manager of the home and settings screens.
 *
 * Stand-in: no consent SDK is reached in this build, so no consent form is shown, consent is never
 * given (request answers false) and no privacy options are required.
 */
public final class ConsentHelper {
    private static ConsentHelper instance;

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public static void request(Context context, ShareHelper presenter, Consumer<Boolean> onResult) {
        onResult.accept(Boolean.FALSE);
    }

    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    /** No form can be shown: the listener hears at once that it closed, with no error. */
    public void showPrivacyOptionsForm(Activity activity, q6.b_2.a_2 listener) {
        listener.a(null);
    }

    /** The analytics consent to apply: never given, so every kind is denied. */
    public Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> getConsentSettings() {
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> settings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        for (FirebaseAnalytics.ConsentType type : FirebaseAnalytics.ConsentType.values()) {
            settings.put(type, FirebaseAnalytics.ConsentStatus.DENIED);
        }
        return settings;
    }
}
