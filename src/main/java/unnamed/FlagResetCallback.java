package unnamed;

/// Forwards results to the controller and clears its flag on completion.
public final class FlagResetCallback implements StatusBarStyler, androidx.activity.result.ActivityResultCallback {

    public final SettingsController2 controller;

    public FlagResetCallback(SettingsController2 controller) {
        this.controller = controller;
    }

    @Override
    public void setLightStatusBar(boolean value) {
        // The boolean is passed straight through as the light status bar setting.
        controller.setLightStatusBar(value);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult completion = (ActivityResult) result;
        // Only clearing the flag matters; the cast throws if the result is not an ActivityResult.
        controller.privateSpaceRequested = false;
    }
}
