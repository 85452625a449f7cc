// Kind 16 of TaskRunnable7 (its run case), moved out of it: the wallpaper recovery's re-apply of its theme request for a LoadRequestState (answered by ActionRunnable10 kind 15, moved out too); kind 16 is built only by LauncherActionTask, which only the wallpaper-recovery classes build, and nothing in this version constructs a LoadRequestState or WallpaperRecoveryPage (another version's wallpaper recovery, left out whole; `grep -rn "new LoadRequestState\|new WallpaperRecoveryPage" src` -> none), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable7Kind16 {
    // In run():
            case 16: {
                DnaLauncher launcher = ((LoadRequestState) this.target).launcher;
                // The payload is the wallpaper recovery request; the shared ThemeInstaller applies
                // it again and answers whether the wallpaper took.
                ThemeRequest selection = (ThemeRequest) this.payload;
                boolean applied = SharedPools.THEME_INSTALLER.isThemeApplied(launcher, selection);
                ThreadUtils.runOnMain(new ActionRunnable10(15, this, applied));
                return;
            }
}
