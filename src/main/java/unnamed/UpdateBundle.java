package unnamed;

/**
 * What a metadata write hands on once the parent row is stored: macHolder updates the item from
 * its new parent, and payload takes the parent and the follow-up task.
 */
public final class UpdateBundle {
    public final MetadataUpdater macHolder;
    public final MetadataConsumer payload;

    public UpdateBundle(MetadataUpdater macHolder, MetadataConsumer payload) {
        this.macHolder = macHolder;
        this.payload = payload;
    }
}
