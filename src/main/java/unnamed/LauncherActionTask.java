package unnamed;

import android.content.Intent;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.Set;

/**
 * Runs one of four steps on the presenter, chosen by action. Each step first checks that the
 * presenter still reports its page index and page item as current, so a task that arrives after
 * the page changed does nothing.
 */
public final class LauncherActionTask implements Runnable {

    public final int action;
    public final LauncherPresenter presenter;

    public LauncherActionTask(LauncherPresenter presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final LauncherPresenter p = presenter;
                final PageItem pageItem = p.pageItem;
                final ThemeRequest themeRequest = p.themeRequest;
                // Step 0 also needs a theme request; without one it does nothing even on the
                // current page.
                if (p.isCurrent(p.pageIndex, pageItem) && themeRequest != null) {
                    final int pageIndex = p.pageIndex;
                    ThreadUtils.executeParallel(new TaskRunnable7(p, pageIndex, themeRequest, pageItem, 16));
                }
                break;
            }
            case 1: {
                final PageItem pageItem = presenter.pageItem;
                if (presenter.isCurrent(presenter.pageIndex, pageItem)) {
                    final int styleFlags = presenter.launcher.getPageType();
                    final int pageIndex = presenter.pageIndex;
                    ThreadUtils.executeParallel(new ResultTask(presenter, pageIndex, pageItem, styleFlags));
                }
                break;
            }
            case 2: {
                final LauncherPresenter p2 = presenter;
                final PageItem pageItem = p2.pageItem;
                if (p2.isCurrent(p2.pageIndex, pageItem)) {
                    // Pending is cleared and the end icon's loading state is turned off before
                    // refresh, so the refresh sees the finished state.
                    p2.pending = false;
                    final EndIconHost endIcon = pageItem.endIcon;
                    if (endIcon != null) {
                        endIcon.setLoading(false);
                        endIcon.refreshState();
                    }
                    p2.refresh();
                    final DnaLauncher launcher = p2.launcher;
                    // The settings activity is started only while the launcher is active and
                    // running.
                    if (launcher.isActiveAndRunning()) {
                        final int style = launcher.getLauncherStyle();
                        final Intent intent = new Intent(launcher, LauncherSettings.class);
                        intent.putExtra("com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER", true);
                        intent.putExtra("com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE", style);
                        // 603979776 is 0x24000000, FLAG_ACTIVITY_SINGLE_TOP |
                        // FLAG_ACTIVITY_CLEAR_TOP, so an existing settings activity is reused
                        // instead of stacked.
                        intent.addFlags(603979776);
                        launcher.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                final LauncherPresenter p2 = presenter;
                final PageItem pageItem = p2.pageItem;
                if (p2.isCurrent(p2.pageIndex, pageItem)) {
                    p2.pending = false;
                    final EndIconHost endIcon = pageItem.endIcon;
                    if (endIcon != null) {
                        endIcon.setLoading(false);
                        endIcon.refreshState();
                    }
                    p2.refresh();
                    final DnaLauncher launcher = p2.launcher;
                    if (launcher.isActiveAndRunning()) {
                        LauncherSettings.open(launcher, ResourceIds.SETTINGS_PAGE);
                    }
                }
                break;
            }
        }
    }
}
