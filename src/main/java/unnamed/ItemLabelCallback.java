package unnamed;

/**
 * Waits for the image requested for an item in the editor and then applies the editor's changes
 * on the main thread. type says which image was asked for.
 */
public final class ItemLabelCallback implements ResultListener {
    public final int type;
    public final AdEditorController controller;
    public volatile CheckResult lastResult;

    public ItemLabelCallback(int type, AdEditorController controller) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public void onResult(CheckResult result) {
        lastResult = result;
        ThreadUtils.runOnMain(controller::commitChanges);
    }
}
