package unnamed;

/**
 * A shortcut of a home card, in one of two uses.
 *
 * As a pending details request of a CardView: the card's metadata and its bind and capture
 * generations at click time, plus the id of the shortcut clicked. The card keeps the request
 * only while matchesRequest still holds; cancelOnFocusLoss drops it when the window loses focus.
 *
 * As a stored shortcut row: its component (flattened), type and icon bytes.
 */
public final class ShortcutEntry {
    public LauncherItemEntity metadata;
    public int bindGeneration;
    public int captureGeneration;
    /** The card's focus generation this request was last handled at; CardView compares it. */
    public int focusGeneration;
    public String shortcutId;
    /** Card key the request's state is looked up by; the metadata's key. */
    public String key;
    /** True when the request is dropped once the window loses focus. */
    public boolean cancelOnFocusLoss;

    public String componentName;
    public int type;
    public byte[] icon;

    public ShortcutEntry() {
    }

    public ShortcutEntry(LauncherItemEntity metadata, int bindGeneration, int captureGeneration, String shortcutId) {
        this.metadata = metadata;
        this.bindGeneration = bindGeneration;
        this.captureGeneration = captureGeneration;
        this.shortcutId = shortcutId;
        this.key = metadata == null ? null : metadata.key;
    }
}
