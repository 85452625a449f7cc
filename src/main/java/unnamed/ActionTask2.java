/*
 * Runnable that performs one setup action for a SetupState, chosen by kind. Kind 0 opens the
 * system app-details settings screen for this app, and kind 1 launches another app by its package
 * name. Kind 3 posts a "web" message carrying a fixed store page link. Kind 2 and every kind other
 * than 0, 1 and 3 do no work themselves: they wrap kind 0 or kind 1 in a new task and pass it to
 * controller.runInBackground. When no activity can handle an intent, the error goes to
 * controller.postMessage with code 6 instead of being thrown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class ActionTask2 implements Runnable {

    public final int kind;
    public final SetupState state;

    public ActionTask2(SetupState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SetupState setup = this.state;
                // Throws NullPointerException here if the task was built with a null state.
                setup.getClass();
                try {
                    setup.controller.root.terminal.getContext().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + setup.context.getPackageName())));
                    return;
                } catch (ActivityNotFoundException e) {
                    setup.controller.postMessage(6, "cli_no_handler");
                    return;
                }
            }
            case 1: {
                SetupState setup = this.state;
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, so both that case and a failing startActivity post the
                // same failure message.
                Intent intent = setup.context.getPackageManager().getLaunchIntentForPackage("com.termux");
                CliController controller = setup.controller;
                if (intent == null) {
                    controller.postMessage(6, "cli_launch_failed");
                    return;
                }
                try {
                    controller.root.terminal.getContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    setup.controller.postMessage(6, "cli_launch_failed");
                    return;
                }
            }
            case 2: {
                SetupState setup = this.state;
                setup.controller.runInBackground(new ActionTask2(setup, 0));
                return;
            }
            case 3: {
                this.state.controller.paramsHolder.postMessage("web", "https://f-droid.org/packages/com.termux/", "");
                return;
            }
            // Covers kind 4 and any other value not matched above.
            default: {
                SetupState setup = this.state;
                setup.controller.runInBackground(new ActionTask2(setup, 1));
                return;
            }
        }
    }
}
