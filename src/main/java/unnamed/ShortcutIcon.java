package unnamed;

/**
 * The icon stored with a restored shortcut: its type (2: an encoded bitmap), its bytes, whether
 * they are PNG, and the component it was taken from.
 */
public final class ShortcutIcon {
    public int iconType;
    public byte[] iconBytes;
    public boolean png = true;
    public String sourceComponent;
}
