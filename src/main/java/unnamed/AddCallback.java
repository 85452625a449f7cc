package unnamed;

/**
 * The action center media row's transport callback (kind 2): a button's PlaybackState action goes
 * to the tray's NotificationController, whose setTimeout(long) hands it to the media session.
 */
public final class AddCallback {
    public final int kind;
    public final Object target;

    public AddCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onAction(long action) {
        switch (kind) {
            case 2:
                ((NotificationController) target).setTimeout(action);
                return;
            default:
                return;
        }
    }
}
