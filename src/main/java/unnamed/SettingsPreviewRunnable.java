/*
 * Posted work that loads a list of items into the Holo settings preview, if the controller has not
 * been released. State 0 loads the icons, updates the app count and then refreshes the preview.
 * Any other state loads the icons with a limit and refreshes without touching the count. The icon
 * pack manager is taken from AppContainer's registry each time the task runs.
 */
package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

import java.util.List;

public final class SettingsPreviewRunnable implements Runnable {
    public final List item;
    public final HoloSettingsController controller;
    /**
     * 0 selects the full load with the count update; any other value selects the limited load.
     */
    public final int state;

    public SettingsPreviewRunnable(HoloSettingsController controller, List item, int i) {
        this.state = i;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                HoloSettingsController controller = this.controller;
                // After release the task does nothing, so a run that lands late is harmless.
                if (!controller.released) {
                    IconPackManager cacheSettings = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                    HoloSettingsPreviewView previewView = ((HoloSettingsBinding) controller.binding).previewView;
                    // Calling getClass() on scheduler throws NullPointerException when it is null,
                    // before any icons load.
                    controller.scheduler.getClass();
                    // The theme color is read when the task runs, not when it was posted.
                    previewView.loadIcons(this.item, cacheSettings, new ColorScheme(LauncherPreferences.getThemeColor()));
                    controller.updateAppCount(this.item);
                    controller.refreshPreview();
                    return;
                }
                return;
            default:
                HoloSettingsController controller2 = this.controller;
                if (!controller2.released) {
                    IconPackManager cacheSettings2 = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                    HoloSettingsPreviewView previewView2 = ((HoloSettingsBinding) controller2.binding).previewView;
                    controller2.scheduler.getClass();
                    previewView2.loadIconsWithLimit(this.item, cacheSettings2, new ColorScheme(LauncherPreferences.getThemeColor()));
                    controller2.refreshPreview();
                    return;
                }
                return;
        }
    }
}
