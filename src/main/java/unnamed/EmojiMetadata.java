package unnamed;

/** One emoji's metadata: its table, and in flags the cached glyph check (ResourceHolder.isWordWithinLimit). */
public final class EmojiMetadata {
    public final MetadataItem item;
    public int flags;

    public EmojiMetadata(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem getMetadataItem() {
        return item;
    }
}
