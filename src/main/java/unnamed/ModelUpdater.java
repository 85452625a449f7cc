package unnamed;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The launcher model's system-bar updater: flush applies the current page's light-bars choice
 * (LauncherFragment.getLightBars) to the status and navigation bars. A page with no choice (null)
 * leaves the bars as they are.
 */
public final class ModelUpdater {
    public final BaseLauncherActivity activity;

    public ModelUpdater(BaseLauncherActivity activity) {
        this.activity = activity;
    }

    public final void flush() {
        Activity host = this.activity;
        Window window = host.getWindow();
        if (window == null) {
            return;
        }
        LauncherFragment page = this.activity.getWorkspace();
        Boolean lightBars = page == null ? null : page.getLightBars();
        if (lightBars == null) {
            return;
        }
        boolean light = lightBars;
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // One value drives both bars, as the workspace gives one answer for both.
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }
}
