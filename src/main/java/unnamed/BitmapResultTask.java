package unnamed;

import android.graphics.Bitmap;

/**
 * A decoded bitmap handed to the main thread. Kind 0 (DeferredTask 14): the gallery image picked
 * for the open edit dialog's icon. The dialog's gallery button (EditDialogClickListener 7) left its
 * state in WallpaperStateUtils.wallpaperSource; the image is shown as a tapped icon-pack icon is
 * (ClickDispatcher4 0). Nothing happens once that dialog has been released or closed.
 */
public final class BitmapResultTask implements Runnable {
    public final Bitmap bitmap;
    public final int kind;

    public BitmapResultTask(Bitmap bitmap, int kind) {
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogBuilderHolder source = WallpaperStateUtils.wallpaperSource;
        if (this.kind != 0 || source == null) {
            return;
        }
        if (source.target instanceof AdEditorController) {
            AdEditorController controller = (AdEditorController) source.target;
            if (!controller.dirty) {
                controller.imageView.setImageBitmap(this.bitmap);
            }
            return;
        }
        AppEditState state = (AppEditState) source.target;
        if (state.destroyed || state.closed) {
            return;
        }
        int token = state.loadToken + 1;
        state.loadToken = token;
        if (!state.iconLocked) {
            state.iconView.setImageBitmap(this.bitmap);
        }
        ThreadUtils.executeSerial(new ReloadTask(state, this.bitmap, token, 13));
    }
}
