/*
 * Backend base whose release checks, then releases, the scheduler held by its ComponentContext2
 * backing store, which must therefore be of that type.
 */
package unnamed;

public abstract class DelegatingStateNode extends AbstractBackend {
    public DelegatingStateNode(ComponentContext2 consentInformation) {
        super(consentInformation);
    }

    @Override
    public final void release() {
        ScheduledExecutor scheduler = ((ComponentContext2) this.backingStore).scheduler;
        ComponentContext2.checkInitialized(scheduler);
        scheduler.release();
    }
}
