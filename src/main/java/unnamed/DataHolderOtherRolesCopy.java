// Methods of DataHolder, moved out of it: roles no built DataHolder plays - onVisibilityChanged/onDestroy (StoreParamsAdapter over an AppDrawerPanel: applyVisibility/stopUpdates, which it lacks) and postOnUiThread (TaskRunner(15, holder), a form TaskRunner lacks). Nothing calls postOnUiThread (`grep -rn` of each name: only these definitions), nothing builds a DataHolder over an AppDrawerPanel (`grep -rn "DataHolder(" src`: WorkspaceManager (10), AppCategoryStore (capacity), HoloSettingsPage, AppUpdatedProcessor/LauncherCallback (model/cache, true), GeneratedMessage2 (registry), MetroScreen (this, false)) and nothing hands one on as a StoreParamsAdapter, so these stay out of the build (left-out.txt). runCommand is back in DataHolder. The owner's class line lost StoreParamsAdapter; it read: public class DataHolder implements MessageSink, StoreParamsAdapter, WeakListener, QueueFile.ElementReader, StateCallbacks {
final class DataHolderOtherRolesCopy {
    @Override public void onVisibilityChanged(int visibility) {
        AppDrawerPanel.applyVisibility((AppDrawerPanel) delegate,
                visibility);
    }

    @Override public void onDestroy() {
        AppDrawerPanel panel = (AppDrawerPanel) delegate;

        panel.stopUpdates();

        Context context = (Context)panel.host;

        ContextRegistry.INSTANCE.release(context);
    }

    public void postOnUiThread() {
        ThreadUtils.runOnMain(
                new TaskRunner(15, this));
    }

}
