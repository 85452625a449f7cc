package unnamed;

import android.app.Application;

/**
 * The app-level module: supplies the application to what is built from it, and is the hook
 * through which the app could add its own image-loading components. The app adds none.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public AppModule() {
        this(null);
    }

    public void registerComponents() {
    }
}
