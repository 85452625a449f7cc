package unnamed;

/**
 * Told a folder task's status. Kind 13 (SwitchClickListener 5): the status goes to the folder
 * action controller's callback.
 */
public final class FolderResultCallback {
    public final int kind;
    public final FolderActionController controller;
    public final IndexedCallback callback;

    public FolderResultCallback(FolderActionController controller, IndexedCallback callback, boolean unused, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
    }

    public final void onResult(int status) {
        FolderActionController.notifyResult(status, callback);
    }
}
