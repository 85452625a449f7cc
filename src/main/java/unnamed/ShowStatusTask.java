package unnamed;

/** Shows a status on a StatusController when run. */
public final class ShowStatusTask implements Runnable {
    public final StatusController controller;
    public final StatusInfo info;
    public final boolean animate;

    public ShowStatusTask(StatusController controller, StatusInfo info, boolean animate) {
        this.controller = controller;
        this.info = info;
        this.animate = animate;
    }

    @Override
    public void run() {
        controller.show(info, animate);
    }
}
