package unnamed;

/**
 * The content of a notice window: title, message, an optional image, the confirm and dismiss
 * button texts with their actions, and whether the item is shown.
 */
public final class ReadingItem {
    public final CharSequence title;
    public final CharSequence message;
    public final Object image;
    public final CharSequence confirmText;
    public final CharSequence dismissText;
    public final Runnable confirmAction;
    public final Runnable dismissAction;
    public final boolean visible;

    public ReadingItem(CharSequence title, CharSequence message, Object image, CharSequence confirmText,
            CharSequence dismissText, Runnable confirmAction, Runnable dismissAction, boolean visible) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.confirmAction = confirmAction;
        this.dismissAction = dismissAction;
        this.visible = visible;
    }
}
