package unnamed;

/**
 * Item kinds. List rows: an app row's view type has the sign bit set (Integer.MIN_VALUE plus the
 * list style, such as 0x80000001); headers (1073741825) and the other rows are positive. Home
 * items: 10000 is an app and 30000 a shortcut (the icons DropOverlayView moves as apps); widgets
 * (20000, 20001), folders, pages and the rest are not apps.
 */
public final class ItemTypes {
    private ItemTypes() {
    }

    public static boolean isApp(int viewType) {
        return (viewType & Integer.MIN_VALUE) != 0;
    }

    /**
     * True for a drag type that goes into widget stacks: the widget cards (GridCellView and
     * WidgetStackView report 9). A drag led by one picks up no further items.
     */
    public static boolean isStackable(int draggableType) {
        return draggableType == 9;
    }

    /** True for a home item that is not an app or shortcut icon. */
    public static boolean isNonApp(int itemType) {
        return itemType != 10000 && itemType != 30000;
    }

    /**
     * True for the item types of the old schema that stood for an app (0 an application, 1 a
     * shortcut to one); FolderModule.submitItems rewrites them to 10000.
     */
    public static boolean isLegacyType(int itemType) {
        return itemType == 0 || itemType == 1;
    }
}
