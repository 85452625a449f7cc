package unnamed;

/**
 * The first-run entry activity a reload transition started from; while the controller holds one,
 * the home-shown chain waits for the transition to end.
 */
public final class PendingPresenter {
    public final BaseActivity entryActivity;

    public PendingPresenter(BaseActivity entryActivity) {
        this.entryActivity = entryActivity;
    }
}
