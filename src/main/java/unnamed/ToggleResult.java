package unnamed;

/**
 * Answer of a ToggleStore update for the ToggleRequest its dispatcher holds: once saved the
 * request keeps the new state; otherwise the item's checkbox goes back.
 */
public final class ToggleResult {
    public final MultiDispatcher dispatcher;
    public final boolean checked;

    public ToggleResult(MultiDispatcher dispatcher, boolean checked) {
        this.dispatcher = dispatcher;
        this.checked = checked;
    }

    public void onResult(boolean saved) {
        final ToggleRequest request = (ToggleRequest) dispatcher.target;
        if (saved) {
            request.checked = checked;
        } else {
            request.item.setChecked(!checked);
        }
    }
}
