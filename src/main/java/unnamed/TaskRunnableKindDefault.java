// The default branch of TaskRunnable.run, moved out of it: another version's deferred home-page action (a SettingsState payload over a DnaLauncher target, then ThemePackageUtils.runPendingAction, which this version lacks); nothing builds a TaskRunnable over a SettingsState (`grep -rn SettingsState src` -> only its own file) and every built kind has its own case (`grep -rn "new TaskRunnable(" src --include=*.java --include=*.kt`: kinds 0, 2, 3, 5, 6 (ClassicHomeView), 7, 8 (ConfigFactory), 9, 11, 15 (ResourceHolder), 16, 17, 18, 20, 21, 22, 23, 25, 26, 28; AppController's `new TaskRunnable(29, this)` has no constructor of that form and would not fit these casts), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnableKindDefault {
                DnaLauncher launcher = (DnaLauncher) target;
                SettingsState state = (SettingsState) payload;
                // scheduled is always cleared, but pending is consumed only when the pending
                // action can actually run. Otherwise it stays set.
                state.scheduled = false;
                if (state.pending && !launcher.isFinishing() && !launcher.isDestroyed() && (launcher.getCurrentPage() instanceof BaseView)) {
                    state.pending = false;
                    ThemePackageUtils.runPendingAction(launcher);
                }
}
