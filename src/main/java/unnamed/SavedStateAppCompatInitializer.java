package unnamed;

import androidx.activity.ComponentActivity;

public final class SavedStateAppCompatInitializer implements ActivityReadyListener {

    public final HostActivity delegate;

    public SavedStateAppCompatInitializer(HostActivity delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onActivityReady(ComponentActivity activity) {
        HostActivity host = delegate;
        CompatDelegate delegate = host.getDelegate();
        delegate.installViewFactory();
        host.getSavedStateRegistry().a("androidx:appcompat");
        delegate.create();
    }
}
