package unnamed;

/** Starts a setup step on the given attempt. */
public final class StepLauncher {
    private StepLauncher() {
    }

    public static void launch(int attempt, RestartableStep step) {
        step.launch(attempt);
    }
}
