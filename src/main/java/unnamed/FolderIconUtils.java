package unnamed;

/** Icon styling for items dropped into a page. */
public final class FolderIconUtils {

    private FolderIconUtils() {
    }

    /**
     * In a compact folder page (types 1001 and 206) an icon shows no label: label type 2, the
     * text-free spacing (DropTarget's copy sets the same label mode for these pages). Other pages
     * keep the icon's label.
     */
    public static void applyCompactStyle(IconLabelView view, boolean compact) {
        if (compact) {
            view.setHideLabelType(2);
        }
    }
}
