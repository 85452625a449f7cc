package unnamed;

/**
 * View types of list rows. An app row has the sign bit set (Integer.MIN_VALUE plus the list
 * style, such as 0x80000001); headers (1073741825) and the other rows are positive.
 */
public final class ItemTypes {
    private ItemTypes() {
    }

    public static boolean isApp(int viewType) {
        return (viewType & Integer.MIN_VALUE) != 0;
    }
}
