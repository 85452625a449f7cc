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
        androidx.fragment.app.l activity = owner;
        switch (i) {
            case 0: {
                Configuration configuration = (Configuration) obj;
                activity.b.o();
                break;
            }
            default: {
                Intent intent = (Intent) obj;
                activity.b.o();
                break;
            }
        }
    }
}
