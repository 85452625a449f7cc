package unnamed;

/**
 * Holds the profile editor that an asset card belongs to.
 */
public final class AssetCardHolder {
    public final ProfileEditorView editor;

    public AssetCardHolder(ProfileEditorView editor) {
        this.editor = editor;
    }
}
