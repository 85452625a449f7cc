package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a saved launcher layout: its type (2 a folder, 3 and 4 older kinds), where it sits
 * and how large it is, its label and rank, the app it opens, and for a folder its pages and
 * direct items.
 */
public final class LauncherItemData {
    public int type;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public String label;
    public int rank;
    public long userId;
    public String componentName;
    public List<LauncherData> pages = new ArrayList<>();
    public List<LauncherItemData> items = new ArrayList<>();
}
