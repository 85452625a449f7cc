/*
 * A Runnable whose mode picks the work. Modes 0 to 3 run a CLI command behind an unlock step: 0
 * runs it at once when the activity is authorized and prompts otherwise, while 1 always prompts. A
 * rewarded prompt leads to 2, which announces the unlock and schedules 3. Mode 3, the default
 * branch, sends the terminal's init commands and then executes the command. Modes 5, 7, 18, 25 and
 * 28 instead hand payload to target.
 */
package unnamed;

import android.content.Context;

import com.lanravik.revenue.page.RevenueActivity;

public final class DispatchRunnable6 implements Runnable {
    public final int mode;
    public final CommandProcessor owner;
    public final Runnable task;
    public final Object target;
    public final Object payload;

    /**
     * Builds one step of the unlock chain. target and payload stay null, which suits modes 0 to 3,
     * since they read only owner and task.
     */
    public DispatchRunnable6(CommandProcessor clickHandler, Runnable runnable, int i) {
        this.mode = i;
        this.owner = clickHandler;
        this.task = runnable;
        this.target = null;
        this.payload = null;
    }

    /** Kind 5: hands a list (payload) that arrived off the main thread to its ActionHandler's onResults. */
    public DispatchRunnable6(int kind, Object target, Object payload) {
        this.mode = kind;
        this.owner = null;
        this.task = null;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each mode reads only the fields its constructor set: owner and task for the unlock
        // chain, target and payload for the delivery modes.
        switch (mode) {
            case 0:
                CommandProcessor clickHandler = this.owner;
                Runnable runnable = this.task;
                MultiDelegate unlockDelegate = clickHandler.controller.ui.unlockDelegate;
                // With no unlock delegate, the controller's own fallback takes over, and the
                // command is neither run nor prompted for here.
                if (unlockDelegate == null) {
                    clickHandler.controller.handleNoUnlockDelegate();
                } else {
                    MultiDelegate multiDelegate = unlockDelegate;
                    // Authorization is checked against the delegate's activity. Only when it
                    // passes is the command run directly, on the current thread.
                    if (LauncherBackupUtils.isAuthorized((BaseActivity) multiDelegate.secondary)) {
                        runnable.run();
                    } else {
                        // The unlock prompt is the terminal's rewarded one (as kind 1): a reward
                        // opens the access window, then kind 2 runs the command.
                        BaseActivity promptActivity = (BaseActivity) multiDelegate.secondary;
                        ((TaggedHolder3) multiDelegate.primary).showRewardedDialog(RewardRequest.fromActivity(promptActivity).withRunnable(new LaunchTask(1)), new DynamicHolder(new DispatchRunnable6(clickHandler, runnable, 2), promptActivity, false, 2));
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
                    // Unlike mode 0, there is no authorization check: the rewarded prompt is
                    // always shown, and mode 2 is the step after it.
                    DispatchRunnable6 runnable6 = new DispatchRunnable6(clickHandler2, runnable2, 2);
                    MultiDelegate multiDelegate2 = unlockDelegate2;
                    TaggedHolder3 taggedHolder3 = (TaggedHolder3) multiDelegate2.primary;
                    BaseActivity baseActivity = (BaseActivity) multiDelegate2.secondary;
                    taggedHolder3.showRewardedDialog(RewardRequest.fromActivity(baseActivity).withRunnable(new LaunchTask(1)), new DynamicHolder(runnable6, baseActivity, false, 2));
                }
                break;
            case 2:
                CommandProcessor clickHandler3 = this.owner;
                Runnable runnable3 = this.task;
                CliController controller3 = clickHandler3.controller;
                // The unlock is announced with message code 4. Then the mode-3 step and an
                // ActionCallback3 for the controller are handed to a TaskRunner3 run on the main
                // thread.
                controller3.postMessage(4, "cli_unlocked");
                DispatchRunnable6 runnable62 = new DispatchRunnable6(clickHandler3, runnable3, 3);
                ActionCallback3 runnable8 = new ActionCallback3(controller3, 0);
                ThreadUtils.runOnMain(new TaskRunner3(controller3, runnable62, runnable8, 1));
                break;
            case 5:
                ((ActionHandler) this.target).onResults((java.util.List) this.payload);
                break;
            case 7:
                // The gesture-conflict dialog's overwrite button: the requested codes are written.
                ((MultiPageSettingFragment) this.target).saveGestures((int[]) this.payload);
                break;
            case 18:
                // A result loaded off this thread (CapturingRunnable.callAndPost) reaches its consumer here.
                ((Consumer2) this.target).accept(this.payload);
                break;
            case 25: {
                // The purchase success dialog's action: the confirmed purchase's stored state is cleared,
                // as the failure path clears it after its dialog.
                RevenueActivity activity = (RevenueActivity) this.target;
                if (activity.purchaseTracker != null) {
                    PurchaseConfirmationState.clear((Context) activity.purchaseTracker.context, ((ShareResult) this.payload).name);
                }
                break;
            }
            case 28:
                // An inactive pro status handed in by the restore notification: its failure reason is shown.
                ((RevenueActivity) this.target).showRestoreFailure((EntitlementState) this.payload);
                break;
            default:
                CommandProcessor clickHandler4 = this.owner;
                Runnable runnable4 = this.task;
                TerminalPanel terminalPanel = clickHandler4.controller.terminal;
                // The init commands come from TerminalSettings in the app's service registry and
                // are read again each time this step runs.
                String str = (String) ((TerminalSettings) ((ServiceRegistry2) AppContainer.instance).get(TerminalSettings.class)).initCommands.getValue();
                CliController host = terminalPanel.host;
                // Init commands are queued only when the terminal has a host, on that host's
                // current executor, and they are queued before the command. The command goes to
                // the controller's executor even without a host.
                if (host != null) {
                    DelegatingHandler handler = terminalPanel.renderCache;
                    handler.getClass();
                    CliController appHandler = host.current();
                    appHandler.executor.execute(new DispatchTask7(handler, appHandler, str, true, 1));
                }
                clickHandler4.controller.executor.execute(runnable4);
                break;
        }
    }
}
