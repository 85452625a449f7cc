package unnamed;

/** One emoji's metadata: its table, and in c the cached glyph check (ResourceHolder.isWordWithinLimit). */
public final class fw5 {
    public final MetadataItem item;
    public int c;

    public fw5(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem b() {
        return item;
    }
}
