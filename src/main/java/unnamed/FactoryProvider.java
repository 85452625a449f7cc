/*
 * Builds a new object on each create call from the Application held in the module: a
 * StorageManager for kind 0 and an ApplicationState for any other kind.
 */
package unnamed;

import android.app.Application;

public final class FactoryProvider implements ObjectProvider {
    public final int kind;
    public final ValueHolder6 module;

    public FactoryProvider(ValueHolder6 valueHolder6, int i) {
        this.kind = i;
        this.module = valueHolder6;
    }

    @Override
    public final Object create() {
        ValueHolder6 valueHolder6 = this.module;
        switch (this.kind) {
            case 0:
                Application application = (Application) valueHolder6.value;
                return new StorageManager(application);
            default:
                Application application2 = (Application) valueHolder6.value;
                return new ApplicationState(application2);
        }
    }
}
