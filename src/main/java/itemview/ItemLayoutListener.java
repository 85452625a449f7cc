package itemview;

/**
 * A home item view placed on a page's grid: updatePreview moves it to the place its layout index
 * gives (animated or not), refreshPreview clears its preview marks and moves it back when it had
 * any (BaseContainer.updateLabels / refreshChildren / stopEditing).
 */
public interface ItemLayoutListener {
    void updatePreview(boolean animate);

    void refreshPreview();
}
