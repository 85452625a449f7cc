package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * One Runnable class for small callbacks; kind selects what run does with target:
 * <ul>
 * <li>0: a quick-panel pending action, run when the panel hides: stops listening to the torch
 * (DragState of the flashlight tile).</li>
 * <li>1: the command line's launch fallback: the app could not be started (AppQueryHelper).</li>
 * <li>9: an app library list scrolled: the search bar's glass is redrawn over the new content
 * (AppLibraryBarView).</li>
 * <li>10: the wallpaper cache is ready: the app library search page redoes its blur.</li>
 * <li>14: starts the unlock animation preview once laid out (UnlockAnimSettingsPage).</li>
 * <li>21: draws the terminal window list's rows inside its edge fades (OverlayRecyclerView).</li>
 * <li>28: preloads the key-value store's snapshot off the main thread (CacheStore).</li>
 * <li>29: the countdown tile's date changed: its listener redraws the tile (CountdownProvider).</li>
 * </ul>
 * Other kinds (2 shell queue, 3 output flush, 4 new CLI window, 5 fling, 17 add alias, 18 prompt
 * passed, 22 terminal text change) are built by their users, but what they do
 * is not known yet: they are reported.
 */
public final class ThemeChangeListener implements Runnable {
    public final int kind;
    public final Object target;

    public ThemeChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                DragState state = (DragState) target;
                if (state.callback != null) {
                    ObjectWrapper host = state.host;
                    try {
                        ((CameraManager) host.wrapped).unregisterTorchCallback(state.callback);
                    } catch (RuntimeException ignored) {
                        // The camera service went away; nothing is registered any more.
                    }
                    state.callback = null;
                }
                return;
            }
            case 1:
                ((AppQueryHelper) target).component.postMessage(6, "cli_launch_failed");
                return;
            case 9:
                ((AppLibraryBarView) target).applyGlass();
                return;
            case 10:
                ThreadUtils.runOnMainThread(() -> ((AppLibrarySearchPage) target).updateBlur());
                return;
            case 11:
                ThreadUtils.runOnMainThread(() -> ((AppLibraryPage) target).updateBackground());
                return;
            case 21:
                OverlayRecyclerView.drawContent((OverlayRecyclerView) target);
                return;
            case 14:
                ((ClassicAnimConfigBinding) ((UnlockAnimSettingsPage) target).binding).animPreview.startAnimation();
                return;
            case 28: {
                CacheStore store = (CacheStore) target;
                if (store.snapshot == null) {
                    store.snapshot = store.loadSnapshot();
                }
                return;
            }
            case 29: {
                CountdownProvider provider = (CountdownProvider) target;
                if (provider.listener != null) {
                    provider.listener.notifyTileChanged(TileKind.COUNTDOWN);
                }
                return;
            }
            default:
                ViewHelper.reportIssue("ThemeChangeListener kind " + kind + " is not handled");
        }
    }
}
