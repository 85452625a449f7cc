package unnamed;

/**
 * What the icon picker of an edit-icon-and-label dialog last handed back: the picked source, icon
 * and image. A new dialog clears them so that an earlier pick is not applied to its item.
 */
public final class IconPickerSession {
    public static Object pendingSource;
    public static Object pendingIcon;
    public static Object pendingImage;

    private IconPickerSession() {
    }
}
