/*
 * Launches a stored intent from a GoogleApiActivity for a result under request code 2, which the
 * activity's onActivityResult receives; a null intent launches nothing.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class GoogleApiIntentStarter extends IntentLauncher {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public GoogleApiIntentStarter(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void launchIntent() {
        Intent intent = this.intent;
        if (intent != null) {
            activity.startActivityForResult(intent, 2);
        }
    }
}
