package unnamed;

/**
 * The upgrade intro that DnaLauncher's start dialog chain keeps (slot 3): the activity it shows
 * in, the dialog once shown, whether a show step is already queued, and the task that frees the
 * slot and goes on with the chain when the intro closes.
 */
public final class BillingFlowParams {
    public Object activity;
    public Object dialog;
    public boolean scheduled;
    public Runnable onDismiss;

    public BillingFlowParams() {
    }

    /**
     * The intro offers the upgrade, so only a user the entitlement gate does not count as pro is
     * eligible. Any other condition of the intro (how often it shows) is not told by its callers.
     */
    public static boolean isEligible() {
        return !LauncherPrefs.isProUser();
    }
}
