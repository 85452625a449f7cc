package unnamed;

/** One emoji's metadata: its table, and in c the cached glyph check (ResourceHolder.isWordWithinLimit). */
public final class EmojiMetadata {
    public final MetadataItem item;
    public int c;

    public EmojiMetadata(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem b() {
        return item;
    }
}
