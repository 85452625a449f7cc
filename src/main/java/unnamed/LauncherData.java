package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a saved launcher layout (a home, dock or folder page): its position, its grid size
 * (0 or less keeps the default) and the items on it.
 */
public final class LauncherData {
    public int index;
    public int columns;
    public int rows;
    public List<LauncherItemData> items = new ArrayList<>();
}
