package unnamed;

/// Forwards results to the controller and clears its flag on completion.
public final class FlagResetCallback implements ResultListener, CompletionListener {

    public final SettingsController2 controller;

    public FlagResetCallback(SettingsController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(boolean value) {
        // The boolean is passed straight through as the light status bar setting.
        controller.setLightStatusBar(value);
    }

    @Override
    public void onCompleted(Object result) {
        ActivityResult completion = (ActivityResult) result;
        // Only clearing the flag matters; the cast throws if the result is not an ActivityResult.
        controller.resetEffectFlag = false;
    }
}
