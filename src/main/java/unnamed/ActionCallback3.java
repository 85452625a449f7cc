package unnamed;

import java.util.function.Consumer;

/**
 * The command line's fallback for a job that cannot go on. Kind 0 runs when the terminal is not
 * bound or the session is gone; kind 4 when the hidden-apps check gives no go-ahead. Kinds 5-8
 * are the Termux setup's actions: 5 and 8 run the setup check (again), 6 copies the commands that
 * allow external apps, 7 asks for the RUN_COMMAND permission and then checks again.
 */
public final class ActionCallback3 implements Runnable {
    public final CliController controller;
    public final int kind;

    public ActionCallback3(CliController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        CliController controller = this.controller;
        switch (this.kind) {
            case 5:
            case 8:
                CliSetupUtils.runTermuxSetup(controller, null);
                return;
            case 6: {
                CliResources strings = controller.strings;
                String text = strings.getCliString("cli_termux_external_cmd1") + "\n" + strings.getCliString("cli_termux_external_cmd2");
                new TaskRunnable18(12, controller.localeStore, text).run();
                controller.postMessage(8, "cli_termux_copied");
                return;
            }
            case 7: {
                SetupState state = controller.localeStore;
                Consumer recheck = granted -> CliSetupUtils.runTermuxSetup(controller, null);
                ThreadUtils.postToMain(new PermissionRequest(controller.owner,
                        new RunCommandPermissionTask(state, recheck, 0), new RunCommandPermissionTask(state, recheck, 1), 1));
                return;
            }
            default:
                break;
        }
        if (this.kind == 4) {
            this.controller.postMessage(6, "cli_cancelled");
        } else {
            this.controller.reportUnavailable();
        }
    }
}
