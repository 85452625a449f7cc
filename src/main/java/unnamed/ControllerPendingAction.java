package unnamed;

/**
 * A pending action of the quick panel (TrayLauncher.addPendingAction), run once when the panel is
 * hidden. Kind 0 undoes the open step that handed the panel view to the controller: the
 * controller lets go of the view, so its selection refreshes stop until the next opening.
 */
public final class ControllerPendingAction implements Runnable {
    public final AdConsentManager controller;
    public final int kind;

    public ControllerPendingAction(AdConsentManager controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.controller.view = null;
        }
    }
}
