package unnamed;

import android.view.ViewTreeObserver;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class LauncherPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final DnaLauncher launcher;
  public final TimeoutRunnable action;

  public LauncherPreDrawListener(DnaLauncher launcher, TimeoutRunnable action) {
    this.launcher = launcher;
    this.action = action;
  }

  @Override
  public boolean onPreDraw() {
    int launcherState = DnaLauncher.NO_FLAGS;
    launcher.removePreDrawListener();

    // Run the pending action only once the launcher can show its UI.
    if (launcher.isActiveAndRunning())
                action.run();

    // Returning true lets this frame draw even when isActiveAndRunning is false and the action is skipped.
    return true;
  }
}
