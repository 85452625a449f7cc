package unnamed;

/**
 * Kind 28: opens the popup window (layout 5) for a large folder's preview item at its anchor, as
 * LauncherTouchController opens a card's popup.
 */
public final class PopupTask implements Runnable {
    public final int kind;
    public final LauncherTouchController controller;
    public final ImageInfo anchor;

    public PopupTask(int kind, LauncherTouchController controller, ImageInfo anchor) {
        this.kind = kind;
        this.controller = controller;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        controller.enqueueMessage(new WindowContainerChange(16, 5, 1, new OverlayEvent(0, anchor)));
    }
}
