package unnamed;

/**
 * Whom a category app list tells about its selection: kind 0 a category page, any other kind an
 * import panel.
 */
public final class ActionState {
    public final Object target;
    public final int kind;

    public ActionState(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
