package unnamed;

public final class StyleEditorState {

    public static final StyleEditorState INSTANCE = new StyleEditorState();

    public boolean dirty;

    /** Set when a rewarded ad granted the style editor; used once when the ad closes. */
    public boolean rewarded;

    public final TaggedHolder3 editAction = new TaggedHolder3(ProFeature.EDIT_CUSTOMIZE_STYLE);

    public StyleEditorState() {
    }
}
