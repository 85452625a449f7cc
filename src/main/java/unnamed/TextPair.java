package unnamed;

/**
 * The category editor's chosen text (CategoryCache.pair): the picked title is stored in value,
 * which the preview and colour rows are then bound from.
 */
public final class TextPair {
    public String value;

    public TextPair() {
    }

    public TextPair(String value) {
        this.value = value;
    }
}
