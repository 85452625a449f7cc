package unnamed;

public abstract class DelegatingStateNode extends AbstractBackend {
    public DelegatingStateNode(ConsentController2 consentInformation) {
        super(consentInformation);
    }

    /**
     * The scheduler is made initialized before its resources are released.
     */
    @Override
    public final void release() {
        TaskScheduler scheduler = ((ConsentController2) this.backingStore).scheduler;
        ConsentController2.ensureInitialized(scheduler);
        scheduler.releaseResources();
    }
}
