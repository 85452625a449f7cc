package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What a desk app grid asks about the apps it shows, by package: the desk view answers it
 * (FolderPreviewGrid of the start panel and of folder panels).
 */
public interface DeskCallbacks {
    boolean hasApp(String packageName);

    String getLabel(String packageName);

    Drawable getAppIcon(String packageName);

    int getBadgeCount(String packageName);
    void openApp(android.view.View anchor, String packageName);
}
