package unnamed;

public final class StyleEditorState {

    public static final StyleEditorState INSTANCE = new StyleEditorState();

    public boolean dirty;

    public final TaggedHolder3 editAction = new TaggedHolder3(ProFeature.EDIT_CUSTOMIZE_STYLE);

    public StyleEditorState() {
    }
}
