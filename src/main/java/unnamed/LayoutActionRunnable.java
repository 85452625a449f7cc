/*
 * Runs one of several deferred folder UI actions, chosen by the type given at construction. The
 * actions include laying out the folder from its container's size, resetting the host's gesture
 * state, and refreshing or deferring the blurred background. Some actions also end the open
 * animation or hide the name editor's keyboard. Cases 3 and 4 work as a pair through
 * backgroundDeferred and backgroundUpdatePending: a refresh asked for while deferred is recorded,
 * then replayed once the deferral ends.
 */
package unnamed;

import android.view.View;

public final class LayoutActionRunnable implements Runnable {
    public final FolderModule owner;
    public final int type;

    public LayoutActionRunnable(FolderModule owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each case rereads the owner's fields when it runs, so it acts on the state at that
        // moment, not at posting time.
        switch (this.type) {
            case 0: {
                FolderModule folderAnimation = (FolderModule) this.owner;
                View view = folderAnimation.container;
                // Layout is skipped until the container exists and has a positive width and
                // height. A 0x0 container, before it is measured, does nothing.
                boolean available = (view == null || view.getWidth() <= 0 || folderAnimation.container.getHeight() <= 0)
                        ? false : true;
                if (available) {
                    folderAnimation.layoutFolder(folderAnimation.container.getWidth(), folderAnimation.container.getHeight());
                    break;
                }
                break;
            }
            case 1: {
                FolderModule folderAnimation2 = (FolderModule) this.owner;
                // The gesture reset only applies once the folder is loaded and a host exists. It
                // then moves the tracker state to mode 10.
                if (folderAnimation2.isFolderLoaded) {
                    WindowHost host = (WindowHost) folderAnimation2.host;
                    if (host != null) {
                        GestureState gestureState = ((BaseLauncherActivity) host).controller.tracker.state;
                        ((GestureHandler) gestureState.handler).reset();
                        gestureState.mode = 10;
                    }
                }
                break;
            }
            case 2: {
                FolderModule folderAnimation3 = (FolderModule) this.owner;
                View view2 = folderAnimation3.backdropView;
                // Redraws only when the backdrop is attached and no blur bitmap exists yet, so an
                // existing blur is not rebuilt.
                if (view2 != null && view2.isAttachedToWindow() && folderAnimation3.blurBitmap == null) {
                    folderAnimation3.updateBackground(true);
                    break;
                }
                break;
            }
            case 3: {
                FolderModule folderAnimation4 = (FolderModule) this.owner;
                if (folderAnimation4.attached) {
                    // While background updates are deferred, only the pending flag is set, and
                    // case 4 performs the update later.
                    if (folderAnimation4.backgroundDeferred) {
                        folderAnimation4.backgroundUpdatePending = true;
                        break;
                    } else {
                        folderAnimation4.updateBackground();
                        break;
                    }
                }
                break;
            }
            case 4: {
                FolderModule folderAnimation5 = (FolderModule) this.owner;
                folderAnimation5.backgroundDeferred = false;
                // Ending the deferral always clears the pending flag. The recorded update runs
                // only if one was pending and hadGlassLayer is set; otherwise it is dropped.
                if (!folderAnimation5.backgroundUpdatePending || !folderAnimation5.hadGlassLayer) {
                    folderAnimation5.backgroundUpdatePending = false;
                    break;
                } else {
                    folderAnimation5.backgroundUpdatePending = false;
                    folderAnimation5.updateBackground();
                    break;
                }
            }
            case 5: {
                FolderModule cCButtonLayout = this.owner;
                // The open-end callback runs whether or not the icon background was hidden.
                if (cCButtonLayout.isFolderBackgroundReady()) {
                    cCButtonLayout.hideIconBackground();
                }
                cCButtonLayout.openEndCallback.run();
                break;
            }
            case 6:
                FolderModule.handleDeferredUpdate(this.owner);
                break;
            // Every type above 6, or below 0, hides the keyboard for the folder name editor.
            default: {
                FolderModule falsingCollector = (FolderModule) this.owner;
                com.lanravik.core.utils.KeyboardUtils.hideKeyboard(falsingCollector.nameEditor);
                break;
            }
        }
    }
}
