package ads;

import android.content.Context;

import share.ShareHelper;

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
}
