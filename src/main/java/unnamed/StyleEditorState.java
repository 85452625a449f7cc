package unnamed;

public final class StyleEditorState {

    public static final StyleEditorState INSTANCE = new StyleEditorState();

    public boolean dirty;

    public final MultiTypeHelper editAction = new MultiTypeHelper(FeatureKey.EDIT_CUSTOMIZE_STYLE);

    public StyleEditorState() {
    }
}
