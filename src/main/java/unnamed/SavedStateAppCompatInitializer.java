package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.ComponentActivity;

public final class SavedStateAppCompatInitializer implements ActivityReadyListener {

    public final AppCompatActivity delegate;

    public SavedStateAppCompatInitializer(AppCompatActivity delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onActivityReady(ComponentActivity activity) {
        AppCompatActivity host = delegate;
        CompatDelegate delegate = host.getDelegate();
        delegate.installViewFactory();
        host.getSavedStateRegistry().a("androidx:appcompat");
        delegate.create();
    }
}
