package unnamed;

/**
 * Holds the popup a screen shows, if any. updateState asks it to refresh what it shows, for
 * example after the locale changed; animate tells it whether to animate the change.
 */
public final class PopupHolder {
    public PopupTarget popup;

    public PopupHolder(PopupTarget popup) {
        this.popup = popup;
    }

    public final void updateState(boolean refresh, boolean animate) {
        PopupTarget current = popup;
        if (current != null && refresh && current.adapter != null) {
            current.adapter.notifyDataSetChanged();
        }
    }
}
