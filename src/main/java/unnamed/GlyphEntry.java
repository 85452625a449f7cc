package unnamed;

/** The glyph at index of a metadata repository's list (SharedState kind 8). */
public final class GlyphEntry {
    public final SharedState repository;
    public final int index;

    public GlyphEntry(SharedState repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    /** This glyph's metadata table, read from the repository's metadata list. */
    public GlyphMetadataItem metadataItem() {
        return ((FontMetadataTable) repository.primary).item(index);
    }

    public int codepointAt(int index) {
        return metadataItem().codepointAt(index);
    }
}
