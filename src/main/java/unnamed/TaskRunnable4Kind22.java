// Kind 22 of TaskRunnable4, moved out of it: the database-ready step of AppSearchFragment (another version's minimal home page, built only by the left-out HomeLauncherController; this version's is AppDrawerFragment); no `new TaskRunnable4(` passes 22, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind22 {
            case 22: {
                AppSearchFragment fragment = (AppSearchFragment) payload;

                fragment.onDatabaseReady();

                BaseActivity activity = fragment.itemFactory;

                // The pinned-apps prompt is only queued while the activity is still alive.
                if (activity != null && !CommonUtils2.isActivityDone(activity)) {
                    PinnedRequest req = new PinnedRequest(activity);
                    LauncherDatabase.runOnBackground(new ActionHandler(12, req));
                }
                break;

            }
}
