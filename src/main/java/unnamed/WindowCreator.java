package unnamed;

/**
 * One entry of MultiTypeHelper's window table: the helper that owns the window host, and the type
 * of window that MultiTypeHelper.createWindow builds for this position bit.
 */
public final class WindowCreator {
    public final MultiTypeHelper owner;
    public final int type;

    public WindowCreator(MultiTypeHelper owner, int type) {
        this.owner = owner;
        this.type = type;
    }
}
