package unnamed;

/** An icon refresh for one view; the generation tells a stale result from the current one. */
public final class IconUpdateRequest {
    public final ShortcutIconView view;
    public final String key;
    public final int generation;

    public IconUpdateRequest(ShortcutIconView view, String key, int generation) {
        this.view = view;
        this.key = key;
        this.generation = generation;
    }
}
