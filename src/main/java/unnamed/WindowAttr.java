package unnamed;

/**
 * Attributes of a launcher window: its type (1000 keeps the system bars as they are), the blur
 * level of its background, a size value that pages scale for the device, whether it counts as a
 * visible window, takes the back key and is modal, and its system-bar flags.
 */
public final class WindowAttr {
    public final int type;
    public final int level;
    public final int value;
    public final boolean visible;
    public final boolean backable;
    public final boolean modal;
    public final int flags;

    public WindowAttr(int type, int level, int value, boolean visible, boolean backable, boolean modal, int flags) {
        this.type = type;
        this.level = level;
        this.value = value;
        this.visible = visible;
        this.backable = backable;
        this.modal = modal;
        this.flags = flags;
    }
}
