package unnamed;

/** One quick-action tile of the action center preview: its action name and how many columns it spans. */
public final class PreviewTile {
    public final String name;
    public final int span;

    public PreviewTile(String name, int span) {
        this.name = name;
        this.span = span;
    }
}
