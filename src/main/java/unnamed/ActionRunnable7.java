/*
 * Runnable that performs one of three actions for a launcher app item, chosen by opcode: 0 posts a
 * CLI update message, 1 launches the app, any other value opens its details screen.
 */
package unnamed;

import com.lanravik.core.utils.AppUtils;

public final class ActionRunnable7 implements Runnable {
    public final int opcode;

    public final AppQueryHelper owner;

    public final LauncherAppItem data;

    public ActionRunnable7(AppQueryHelper owner, LauncherAppItem data, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                AppQueryHelper helper = owner;
                Object[] args = new Object[1];
                LauncherAppItem appItem = data;
                CliController controller = helper.component;
                args[0] = appItem.getLabel();
                // Message code 4 with key "cli_updated" and a single argument, the item's label.
                controller.postMessage(4, "cli_updated", args);
                break;
            }
            case 1: {
                AppQueryHelper helper = owner;
                LauncherAppItem appEntry = data;
                AppUtils.launchApp(helper.component.root.terminal.getContext(), appEntry.pkg);
                break;
            }
            // Every opcode other than 0 and 1 lands here, so an unknown code opens the app details
            // page instead of doing nothing.
            default: {
                AppQueryHelper helper = owner;
                LauncherAppItem appEntry = data;
                AppUtils.openAppDetails(helper.component.root.terminal.getContext(), appEntry.pkg);
                break;
            }
        }
    }
}
