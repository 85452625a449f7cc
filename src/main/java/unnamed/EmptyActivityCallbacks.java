package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Every LifecycleListener hook here does nothing. It can be passed wherever a lifecycle listener
 * is required but no reaction to any event is wanted.
 */
public final class EmptyActivityCallbacks implements LifecycleListener {
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
