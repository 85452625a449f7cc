// Kind 17 of SwitchTaskRunnable, moved out of it: another version's launch-task finish step (LaunchTask.prepare/getActivityContext/finishing, which this version's LaunchTask lacks); no twin found, and nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchTaskRunnableKind17 {
            case 17: {
                final LaunchTask launchTask = (LaunchTask) this.payload;
                launchTask.prepare();
                final Context activityContext = launchTask.getActivityContext();
                // Only an Activity context is finished. The finishing flag is set first, and the
                // finish is posted to the main thread rather than run here.
                if (activityContext instanceof Activity) {
                    final Activity activity = (Activity) activityContext;
                    launchTask.finishing = true;
                    ThreadUtils.postToMain(new FinishActivityTask(activity, 1));
                    return;
                }
                return;
            }
}
