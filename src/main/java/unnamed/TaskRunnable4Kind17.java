// Kind 17 of TaskRunnable4, moved out of it: another version's private-space dialog refresh (reads ClickHandler.target and ContextHolder.windowHost, which this version's classes lack; the program shows the same dialog through FolderRefreshTask and ActionListenerKinds); no `new TaskRunnable4(` passes 17, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind17 {
            case 17: {
                ContextHolder helper = (ContextHolder) ((ClickHandler) payload).target;
                WindowHost windowManager = helper.windowHost;

                final boolean isPrivateSpaceAvailable =
                        PrivateSpaceManager.isPrivateSpaceAvailable();

                // Without a private space, any private space dialog still held is dismissed and
                // the reference cleared. With one, the dialog is shown.
                if (!isPrivateSpaceAvailable) {
                    final CommonDialog dialog = (CommonDialog) PrivateSpaceDialogs.dialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    PrivateSpaceDialogs.dialogRef = new WeakReference<>(null);
                } else {
                    PrivateSpaceDialogs.show(0, windowManager);
                }

                break;
            }
}
