package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The private-space folder's tasks, by kind: 0 once the folder is laid out puts the content (the
 * 2x2 grid with the status text over it) into the folder; 1 once the content is laid out fills
 * it; 2 refreshes after the profile became available or changed; 3 re-reads the lock state off
 * the main thread and schedules a refresh; 4 opens the private space once it is unlocked.
 */
public final class FolderRefreshTask implements Runnable {
    public final PrivateSpaceFolderView folderView;
    public final int kind;

    public FolderRefreshTask(PrivateSpaceFolderView folderView, int kind) {
        this.folderView = folderView;
        this.kind = kind;
    }

    @Override
    public void run() {
        PrivateSpaceFolderView view = this.folderView;
        switch (this.kind) {
            case 0: {
                FrameLayout content = view.contentContainer;
                if (content == null || content.getParent() != null) {
                    return;
                }
                if (view.gridLayout != null && view.gridLayout.getParent() == null) {
                    content.addView(view.gridLayout, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (view.statusText != null && view.statusText.getParent() == null) {
                    content.addView(view.statusText, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                view.addView(content, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return;
            }
            case 1:
            case 2:
                view.refresh();
                return;
            case 3:
                // getProfileState asks the user manager, so it runs here and the UI part is posted.
                PrivateSpaceHelper.updateState();
                ThreadUtils.runOnMain(new FolderRefreshTask(view, 5));
                return;
            case 4:
                PrivateSpaceDialogs.show(0, view.activity);
                return;
            default:
                view.updateLockState();
                view.scheduleRefresh("lockStateLoaded");
                return;
        }
    }
}
