/*
 * Handles either a Configuration (kind 0) or an Intent (any other kind) by calling onStateNotSaved
 * on the owning activity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Listener for configuration changes (kind 0) or new intents (any other kind) that notifies
 * the owning activity's fragment host.
 */
public final class FragmentConsumer implements Consumer2 {

    public final int kind;
    public final AppCompatActivity owner;

    public FragmentConsumer(AppCompatActivity activity, int kind) {
        this.kind = kind;
        owner = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        AppCompatActivity activity = owner;
        // Both branches make the same call; the casts only check the argument's type, throwing
        // ClassCastException if it does not match the kind.
        switch (i) {
            case 0: {
                Configuration configuration = (Configuration) obj;
                activity.onStateNotSaved();
                break;
            }
            default: {
                Intent intent = (Intent) obj;
                activity.onStateNotSaved();
                break;
            }
        }
    }
}
