package unnamed;

/**
 * Attributes of a launcher window: its type (1000 keeps the system bars as they are), the blur
 * level of its background, and a size value that pages scale for the device.
 */
public final class WindowAttr {
    public final int type;
    public final int blurLevel;
    public final int value;

    public WindowAttr(int type, int blurLevel, int value) {
        this.type = type;
        this.blurLevel = blurLevel;
        this.value = value;
    }
}
