package unnamed;

/** Hover callback of a cascading menu's items; it acts on its popup. */
public final class SubmenuHoverCallback {
    public final CascadingPopup popup;

    public SubmenuHoverCallback(CascadingPopup popup) {
        this.popup = popup;
    }
}
