package unnamed;

/**
 * Attributes of a launcher window: its type (1000 keeps the system bars as they are), the blur
 * level of its background, a size value that pages scale for the device, whether it counts as a
 * visible window, takes the back key and is modal, and its system-bar flags. WidgetConfigs sets
 * type, level and visible for each window kind; the rest keep their defaults.
 */
public final class WindowAttr {
    public int type;
    public int level;
    public int value;
    public boolean visible;
    public boolean backable;
    public boolean modal;
    public int flags;
}
