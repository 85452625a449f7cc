package unnamed;

import android.content.pm.PackageInfo;

import java.util.function.Consumer;

/**
 * Takes the answer to the RUN_COMMAND permission request: granted runs the command, refused
 * shows the permission-denied lines.
 */
public final class TermuxRunAction implements Consumer {
    public final CliController controller;
    public final String command;
    public final PackageInfo install;
    public final int kind;

    public TermuxRunAction(CliController controller, String command, PackageInfo install, int kind) {
        this.controller = controller;
        this.command = command;
        this.install = install;
        this.kind = kind;
    }

    @Override
    public final void accept(Object granted) {
        if (Boolean.TRUE.equals(granted)) {
            CliSetupUtils.runTermuxIfPermitted(this.controller, this.command, this.install);
        } else {
            this.controller.eventSink.dispatchAll(CliSetupUtils.buildPermissionDeniedItems(this.controller));
        }
    }
}
