/*
 * Each case reads currentRequest and generation from the shared LoadRequestState and passes them
 * to isCurrent before doing anything. Cases 0 and 1 start a parallel background task that carries
 * the checked generation and page. Case 2 and the default case end the loading state on the
 * calling thread, unlock and refresh the page's host, and refresh the state. Case 2 then opens the
 * settings activity at the wallpaper picker, and the default opens the built-in wallpapers page.
 */
package unnamed;

import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.Set;

/**
 * Runs one of four steps of the wallpaper recovery, chosen by action. Each step first checks that
 * the recovery state still reports its generation and page as current, so a task that arrives
 * after the page changed does nothing.
 */
public final class LauncherActionTask implements Runnable {

    public final int action;
    public final LoadRequestState presenter;

    public LauncherActionTask(LoadRequestState presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final LoadRequestState p = presenter;
                final WallpaperRecoveryPage pageItem = p.currentRequest;
                final ThemeRequest themeRequest = p.themeRequest;
                // Case 0 also needs a pending themeRequest; without one it does nothing.
                if (p.isCurrent(p.generation, pageItem) && themeRequest != null) {
                    final int pageIndex = p.generation;
                    // The background task gets the same generation and page that passed the check,
                    // together with the theme request.
                    ThreadUtils.executeParallel(new TaskRunnable7(p, pageIndex, themeRequest, pageItem, 16));
                }
                break;
            }
            case 1: {
                final WallpaperRecoveryPage pageItem = presenter.currentRequest;
                if (presenter.isCurrent(presenter.generation, pageItem)) {
                    // The page type is read here, on the calling thread, and passed to the
                    // parallel task as a plain value.
                    final int styleFlags = presenter.launcher.getPageType();
                    final int pageIndex = presenter.generation;
                    ThreadUtils.executeParallel(new ResultTask(presenter, pageIndex, pageItem, styleFlags));
                }
                break;
            }
            case 2: {
                final LoadRequestState p2 = presenter;
                final WallpaperRecoveryPage pageItem = p2.currentRequest;
                if (p2.isCurrent(p2.generation, pageItem)) {
                    // Loading is cleared and the dialog unlocked and closed before refresh, so the
                    // refresh sees the finished state.
                    p2.loading = false;
                    // A page without a host skips the unlock and refresh and goes straight to
                    // refreshing the state.
                    final Loadable endIcon = pageItem.host;
                    if (endIcon != null) {
                        endIcon.setCancelLocked(false);
                        endIcon.refresh();
                    }
                    p2.refresh();
                    final DnaLauncher launcher = p2.launcher;
                    // The settings screen is opened only while the launcher reports itself as
                    // active and running.
                    if (launcher.isActiveAndRunning()) {
                        final int style = launcher.getLauncherStyle();
                        final Intent intent = new Intent(launcher, LauncherSettings.class);
                        // These extras ask LauncherSettings to open the wallpaper picker directly,
                        // for the current launcher style.
                        intent.putExtra("com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER", true);
                        intent.putExtra("com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE", style);
                        intent.addFlags(603979776);
                        launcher.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                final LoadRequestState p2 = presenter;
                final WallpaperRecoveryPage pageItem = p2.currentRequest;
                if (p2.isCurrent(p2.generation, pageItem)) {
                    // This repeats case 2's cleanup but opens the built-in wallpapers settings
                    // page instead of the picker.
                    p2.loading = false;
                    final Loadable endIcon = pageItem.host;
                    if (endIcon != null) {
                        endIcon.setCancelLocked(false);
                        endIcon.refresh();
                    }
                    p2.refresh();
                    final DnaLauncher launcher = p2.launcher;
                    if (launcher.isActiveAndRunning()) {
                        LauncherSettings.openPage(launcher, R.string.dna_builtin_wallpapers);
                    }
                }
                break;
            }
        }
    }
}
