package itemview;

import java.util.Set;

/**
 * A home item view as the drag layer sees it on a tap or a drag start (BaseScreenItemView and
 * its app, folder and widget views): whether it is selected, and the apps it carries.
 */
public interface ItemPreviewListener {
    boolean isSelected();

    Set getAppKeys();
}
