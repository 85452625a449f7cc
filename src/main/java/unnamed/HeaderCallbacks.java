package unnamed;

/**
 * Callbacks around a settings page: as a spinner listener (kind 0 icon rotation, kind 1 display
 * mode) it hands the chosen index to the page's setter; as a list header's callbacks it is told
 * when the user starts and stops dragging the list.
 */
public final class HeaderCallbacks implements OnValueChangedListener, TouchStateHandler {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public boolean dragging;

    public HeaderCallbacks(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onValueChanged(int value) {
        switch (this.kind) {
            case 0:
            case 1:
                ((Consumer2) this.callback).accept(value);
                return;
            default:
                return;
        }
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** A nest container's touch start and end (ContainerHolder kind 14) count as dragging. */
    @Override
    public void onTouchStateChanged(boolean touching) {
        setDragging(touching);
    }
}
