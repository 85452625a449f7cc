// Two lines of HoloSettingsController, moved out of it (one from bindViews() after `LauncherDatabase.runOnBackground(new MultiDispatcher(10, this));`, one from onRefresh() after the same line): another version's dock-row load for the stub-inflated holo settings panel, handed to runOnBackground as a CallbackAdapter kind 16, which is no DatabaseReadyCallback and has no kind 16 (its live twin HoloSettingsPage loads the same row with StateHolder5(25, this), which reads a HoloSettingsPage). HoloSettingsController itself is built only by SettingPageKind4 (left out): `grep -rn "new HoloSettingsController(" src` (.java/.kt), so these lines never run; they stay out of the build (left-out.txt).
package unnamed;

final class HoloSettingsControllerDockLoadCopy {
    void bindViewsLine() {
        LauncherDatabase.runOnBackground(new CallbackAdapter(16, this));
    }

    void onRefreshLine() {
        LauncherDatabase.runOnBackground(new CallbackAdapter(16, this));
    }
}
