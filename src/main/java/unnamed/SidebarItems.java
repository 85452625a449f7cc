package unnamed;

/**
 * The start panel's sidebar buttons, by page code: 1 start (home), 2 apps, 3 create (the three
 * buttons the home preview draws beside the avatar).
 */
public final class SidebarItems {
    public static final int[] CODES = {1, 2, 3};

    public static boolean isSidebarItem(int page) {
        for (int code : CODES) {
            if (code == page) {
                return true;
            }
        }
        return false;
    }
}
