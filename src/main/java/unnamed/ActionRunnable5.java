/*
 * Defers deleting one launcher item. The constructor stores a workspace manager and the item, and
 * onEvent asks the manager to delete that item asynchronously, handing it a MultiHolder built with
 * code 28 and this object. The kind value only selects between switch branches, and in the shown
 * code every branch stores and deletes the same way.
 */
package unnamed;

public final class ActionRunnable5 implements Callback2 {

    public ActionRunnable5(WorkspaceManager iconManager, LauncherItemEntity configPreview, DeleteCallback callback, int kind) {
        switch(kind) {
            case 0:
                store = iconManager;
                key = configPreview;
                this.callback = callback;
                break;
            default:
                store = iconManager;
                key = configPreview;
                this.callback = callback;
                break;
        }
        this.kind = kind;
    }
	public final int kind;

	public final DeleteCallback callback;
	public final LauncherItemEntity key;
	public final WorkspaceManager store;


    @Override
    public final void onEvent() {
        switch(kind) {
            case 0: {
                store.deleteItemAsync(key, new MultiHolder(28, this));
                break;
            }
            default: {
                store.deleteItemAsync(this.key, new MultiHolder(28, this));
                break;
            }
        }
    }
}
