// Kinds 0 and 1 of DispatchRunnable6, moved out of it: another version's terminal (CLI) unlock gates (kind 0: LauncherBackupUtils.isAuthorized and AppUtils3.showPrompt/defaultPromptOptions; kind 1: TaggedHolder3.submit(RewardRequest, DynamicHolder), none of which this version has; both read CliController.ui.unlockDelegate, which nothing ever assigns). `grep -rn "DispatchRunnable6(" src` (.java/.kt): the (CommandProcessor, Runnable, kind) form builds kind 1 only in DeferredTask3 mode 0 (moved out too: UiUtils.kt:531 builds DeferredTask3 mode 1 only) and kinds 2/3 inside this class; no kind 0. So they stay out of the build (left-out.txt); kinds 2 and 3 stay.
package unnamed;

final class DispatchRunnable6Kinds0And1 {
            case 0:
                CommandProcessor clickHandler = this.owner;
                Runnable runnable = this.task;
                MultiDelegate unlockDelegate = clickHandler.controller.ui.unlockDelegate;
                if (unlockDelegate == null) {
                    clickHandler.controller.handleNoUnlockDelegate();
                } else {
                    MultiDelegate multiDelegate = (MultiDelegate) unlockDelegate;
                    if (LauncherBackupUtils.isAuthorized((BaseActivity) multiDelegate.secondary)) {
                        runnable.run();
                    } else {
                        AppUtils3.showPrompt((BaseActivity) multiDelegate.secondary, AppUtils3.defaultPromptOptions(), new ThemeChangeListener(18, multiDelegate), null, new LaunchTask(1), true);
                    }
                }
                break;
            case 1:
                CommandProcessor clickHandler2 = this.owner;
                Runnable runnable2 = this.task;
                MultiDelegate unlockDelegate2 = clickHandler2.controller.ui.unlockDelegate;
                if (unlockDelegate2 == null) {
                    clickHandler2.controller.handleNoUnlockDelegate();
                } else {
                    DispatchRunnable6 runnable6 = new DispatchRunnable6(clickHandler2, runnable2, 2);
                    MultiDelegate multiDelegate2 = (MultiDelegate) unlockDelegate2;
                    TaggedHolder3 taggedHolder3 = (TaggedHolder3) multiDelegate2.primary;
                    BaseActivity baseActivity = (BaseActivity) multiDelegate2.secondary;
                    taggedHolder3.submit(RewardRequest.fromActivity(baseActivity).withRunnable(new LaunchTask(1)), new DynamicHolder(runnable6, baseActivity, false, 2));
                }
                break;
}
