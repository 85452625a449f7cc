/*
 * Base task whose constructors both run setupLayout and then afterSetup before stateStore is
 * assigned, so neither hook can use stateStore: it is still null while they run.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractSetupBase extends BaseLauncherTask {

    public final StateStore stateStore;

    public AbstractSetupBase(final WindowHost activityContext) {
        super(activityContext, 0);
        this.setupLayout();
        this.afterSetup();
        this.stateStore = new StateStore();
    }

    /**
     * Empty by default; subclasses may override it to run right after setupLayout.
     */
    public void afterSetup() {
    }

    public abstract void setupLayout();

    public AbstractSetupBase(final Context context) {
        super(context);
        this.setupLayout();
        this.afterSetup();
        this.stateStore = new StateStore();
    }
}
