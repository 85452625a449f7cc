package unnamed;

import android.app.Application;

/** Hands the application to components built before a context is at hand; value is the same object. */
public final class ApplicationHolder {
    public final Application application;
    public final Object value;

    public ApplicationHolder(Application application) {
        this.application = application;
        this.value = application;
    }
}
