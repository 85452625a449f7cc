/*
 * A popup-menu subclass whose only changes are a content type of 10004 and an accent color of 0.
 */
package unnamed;

public final class BroadcastRequest extends AppDrawerPopupMenu {

    public BroadcastRequest(WindowHost activity, int state) {
        super(activity, state);
    }

    @Override
    public final int getContentType() {
        return 10004;
    }

    @Override
    public final Integer computeAccentColor() {
        return 0;
    }
}
