// AppController.onDatabaseReady(LauncherDatabase), moved out of it with the `DatabaseReadyCallback` implements entry (line then: `public final class AppController implements DatabaseReadyCallback, FirstRunOptionView, CardPage, ListCallback, AuthCallback {`): posts a TaskRunnable kind 29 over this class, a form and kind TaskRunnable lacks; nothing hands an AppController to LauncherDatabase.runOnBackground or holds it as a DatabaseReadyCallback (`grep -rn "runOnBackground(\|DatabaseReadyCallback" src`, .java/.kt), so it stays out of the build (left-out.txt).
package unnamed;

final class AppControllerDatabaseCopy {
    @Override
    public void onDatabaseReady(final LauncherDatabase database) {
        // The database callback may come off the main thread; the work is posted to the main
        // thread.
        ThreadUtils.runOnMain(new TaskRunnable(29, this));
    }
}
