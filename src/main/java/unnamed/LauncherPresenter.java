package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Works for one page of the launcher at a time: pageIndex numbers the current page and pageItem is
 * it, so a task started for an earlier page finds it is no longer current. pending is set while a
 * theme request (themeRequest) is being applied.
 */
public class LauncherPresenter {
    public final DnaLauncher launcher;
    public int pageIndex;
    public PageItem pageItem;
    public ThemeRequest themeRequest;
    public boolean pending;

    public LauncherPresenter(DnaLauncher launcher) {
        this.launcher = launcher;
    }

    public boolean isCurrent(int index, PageItem item) {
        return index == pageIndex && item != null && item == pageItem && launcher.isActiveAndRunning();
    }

    /** Shows the page's state again: its end icon is no longer loading unless a request is pending. */
    public void refresh() {
        PageItem item = pageItem;
        if (item != null && item.endIcon != null) {
            item.endIcon.setLoading(pending);
            item.endIcon.refreshState();
        }
    }
}
