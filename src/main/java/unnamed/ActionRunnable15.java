/*
 * Runs one deferred FolderModule task, chosen by mode: relayout once the container has a size,
 * entering name-edit mode on open, refreshing the wallpaper blur or the background, finishing the
 * open, focusing the name editor or showing the keyboard. Background refreshes share two flags on
 * the module, backgroundDeferred and backgroundUpdatePending. Mode 3 only marks an update pending
 * while deferral is on, and does nothing unless the module is attached. Mode 4 turns deferral off
 * and applies a pending update only if a glass layer existed.
 */
package unnamed;

import android.view.View;

public final class ActionRunnable15 implements Runnable {
    public final int mode;
    public final FolderModule target;

    public ActionRunnable15(FolderModule folderModule, int i) {
        this.mode = i;
        this.target = folderModule;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        FolderModule folderModule = this.target;
        switch (i) {
            case 0:
                View view = folderModule.container;
                // Layout is skipped while the container is missing or still has zero width or
                // height, for example before its first measure pass; nothing here retries it.
                if (view != null && view.getWidth() > 0 && folderModule.container.getHeight() > 0) {
                    folderModule.layoutFolder(folderModule.container.getWidth(), folderModule.container.getHeight());
                    break;
                }
                break;
            case 1:
                if (folderModule.editNameOnOpen) {
                    ComponentContext componentContext = folderModule.componentContext;
                    if (componentContext != null) {
                        // Mode 1 requires the component context to be a BaseLauncherActivity, or
                        // this cast throws.
                        PlayerScope dragState = ((BaseLauncherActivity) componentContext).launcherHost.touchController.touchState;
                        ((EditModeController) dragState.editMode).beginEditMode();
                        // The touch state's mode is set to 10 only after edit mode has begun.
                        dragState.mode = 10;
                        break;
                    }
                }
                break;
            case 2:
                // A wallpaper background is requested only when no blur bitmap exists yet and the
                // backdrop is attached, so repeated posts do not redo the work.
                if (folderModule.backdropView != null && folderModule.backdropView.isAttachedToWindow() && folderModule.blurBitmap == null) {
                    folderModule.updateWallpaperBackground(true);
                    break;
                }
                break;
            case 3:
                if (folderModule.attached) {
                    if (folderModule.backgroundDeferred) {
                        folderModule.backgroundUpdatePending = true;
                        break;
                    } else {
                        folderModule.updateBackground();
                        break;
                    }
                }
                break;
            case 4:
                folderModule.backgroundDeferred = false;
                // The pending flag is cleared on both paths, so a queued update is dropped when
                // there was no glass layer.
                if (folderModule.backgroundUpdatePending && folderModule.hadGlassLayer) {
                    folderModule.backgroundUpdatePending = false;
                    folderModule.updateBackground();
                    break;
                } else {
                    folderModule.backgroundUpdatePending = false;
                    break;
                }
            case 5:
                // openEndCallback runs whether or not the background is ready; only the switch
                // away from surface-only depends on readiness.
                if (folderModule.isFolderBackgroundReady()) {
                    folderModule.setSurfaceBackgroundOnly(false);
                }
                folderModule.openEndCallback.run();
                break;
            case 6:
                FolderModule.focusNameEditor(folderModule);
                break;
            // Every mode above 6, and any negative mode, lands here.
            default:
                UiUtils.showKeyboard(folderModule.nameEditor);
                break;
        }
    }
}
