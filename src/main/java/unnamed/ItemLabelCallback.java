package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Shows an icon that AdEditorController.requestImage loaded in the edit dialog's preview, unless
 * the dialog is done; type becomes the controller's icon flag (0: the item's own icon, 1: a custom
 * one).
 */
public final class ItemLabelCallback implements IconResultListener {
    public final int type;
    public final AdEditorController controller;

    public ItemLabelCallback(int type, AdEditorController controller) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public void onIconLoaded(Drawable icon) {
        if (this.controller.dirty || icon == null) {
            return;
        }
        this.controller.initialFlag = this.type;
        this.controller.imageView.setImageDrawable(icon);
    }
}
