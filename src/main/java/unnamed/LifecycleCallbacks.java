package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows a page's start, stop and destroy (image requests use it to pause and clear). It can also
 * be registered with the Application for activity callbacks, which do nothing unless overridden.
 */
public interface LifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();

    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
