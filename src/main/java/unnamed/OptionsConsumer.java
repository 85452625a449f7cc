/*
 * Consumes a LauncherItemEntity and adds two named items for its id to the repository, choosing
 * the pair by mode. Mode 0 adds HOLO_HOME and HOLO_DOCK, and every other mode adds MINIMAL_DOCK
 * and MINIMAL_HOME_WIDGET. In both branches, one ReleaseCounter built with a count of 2, one per
 * addItem call, is shared by the two item callbacks. Its handler also holds this consumer.
 */
package unnamed;

public final class OptionsConsumer implements Consumer3
{
    public final int mode;
    public final TaskRunnable4 host;
    public final HomeMetadataRepository eventBus;
    
    public OptionsConsumer(final TaskRunnable4 host, final HomeMetadataRepository eventBus, final int mode) {
        this.mode = mode;
        this.host = host;
        this.eventBus = eventBus;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            default: {
                // The argument must be a LauncherItemEntity; any other type throws
                // ClassCastException here.
                final LauncherItemEntity homeMetadata = (LauncherItemEntity)o;
                final ReleaseCounter releaseCounter = new ReleaseCounter(2, new MultiTypeHolder3(25, this));
                this.eventBus.addItem(ItemFactory.createNamedItem(203, homeMetadata.id, "MINIMAL_DOCK"), new StateHolder2(0, this, releaseCounter));
                this.eventBus.addItem(ItemFactory.createNamedItem(204, homeMetadata.id, "MINIMAL_HOME_WIDGET"), new TaggedHolder3(this, releaseCounter, false, 5));
                return;
            }
            case 0: {
                final LauncherItemEntity homeMetadata = (LauncherItemEntity)o;
                // Same pattern as the default branch: the count of 2 matches the two items added
                // below.
                final ReleaseCounter releaseCounter = new ReleaseCounter(2, new DispatchingHandler(17, this));
                this.eventBus.addItem(ItemFactory.createNamedItem(205, homeMetadata.id, "HOLO_HOME"), new GridWrapper(3, this, releaseCounter));
                this.eventBus.addItem(ItemFactory.createNamedItem(206, homeMetadata.id, "HOLO_DOCK"), new TaskDispatcher2(this, releaseCounter, false, 6));
                return;
            }
        }
    }
}
