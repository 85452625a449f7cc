/*
 * Sets up an AppCompatActivity's delegate once the activity is ready: it installs appcompat's view
 * factory, then creates the delegate with the state saved under "androidx:appcompat". It works on
 * the activity passed to its constructor, not on the one passed to the callback.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.activity.ComponentActivity;

public final class SavedStateAppCompatInitializer implements ActivityReadyListener {

    public final AppCompatActivity delegate;

    public SavedStateAppCompatInitializer(AppCompatActivity delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onActivityReady(ComponentActivity activity) {
        AppCompatActivity host = delegate;
        AppCompatDelegate delegate = host.getDelegate();
        // Installed before onCreate so that all later inflation goes through appcompat's factory.
        delegate.installViewFactory();
        // The delegate is created with the state it saved under its key, if any.
        delegate.onCreate(host.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
    }
}
