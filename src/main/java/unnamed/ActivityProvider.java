package unnamed;

/** Hands the launcher touch controller's handlers the activity whose card stack they read. */
public final class ActivityProvider {
    public final BaseActivity activity;

    public ActivityProvider(BaseActivity activity) {
        this.activity = activity;
    }
}
