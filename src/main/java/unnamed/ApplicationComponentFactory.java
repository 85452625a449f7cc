/*
 * Builds a new SharedState on each get call from four parts: the Application held by one provider,
 * a StorageManager and an AppContextHolder fetched from two further providers, and the main-thread
 * RenderDelegate, plus the fixed arguments 28 and false.
 */
package unnamed;

import android.app.Application;

public final class ApplicationComponentFactory implements Object2 {
    public final ValueHolder6 applicationProvider;

    public final ValueProvider settingsProvider;

    public final ValueProvider storeProvider;

    public ApplicationComponentFactory(ValueHolder6 valueHolder6, ValueProvider settingsProvider, ValueProvider storeProvider) {
        this.applicationProvider = valueHolder6;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final SharedState get() {
        Application value = (Application) this.applicationProvider.value;
        StorageManager storeProvider = (StorageManager) this.settingsProvider.get();
        AppContextHolder threadStore = (AppContextHolder) this.storeProvider.get();
        RenderDelegate renderDelegate = MainThreadUtils.renderDelegate;
        // The static render delegate is passed through checkNotNull before use, so get depends on
        // it having been set first.
        BundleUtils.checkNotNull(renderDelegate);
        return new SharedState(value, storeProvider, threadStore, renderDelegate, 28, false);
    }
}
