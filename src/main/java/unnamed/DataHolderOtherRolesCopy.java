// Methods of DataHolder, moved out of it: roles no built DataHolder plays - runCommand (a Metro screen command queue: ScreenCommand, MetroScreen.switchedHolder/commandQueue, CommandCallback), onVisibilityChanged/onDestroy (StoreParamsAdapter over an AppDrawerPanel: applyVisibility/stopUpdates, which it lacks) and postOnUiThread (TaskRunner(15, holder), a form TaskRunner lacks). Nothing calls runCommand or postOnUiThread (`grep -rn` of each name: only these definitions), nothing builds a DataHolder over an AppDrawerPanel (`grep -rn "DataHolder(" src`: WorkspaceManager (10), AppCategoryStore (capacity), HoloSettingsPage, AppUpdatedProcessor/LauncherCallback (model/cache, true), GeneratedMessage2 (registry), MetroScreen (this, false)) and nothing hands one on as a StoreParamsAdapter, so these stay out of the build (left-out.txt). The owner's class line lost StoreParamsAdapter; it read: public class DataHolder implements MessageSink, StoreParamsAdapter, WeakListener, QueueFile.ElementReader, StateCallbacks {
final class DataHolderOtherRolesCopy {
    public void runCommand(ScreenCommand command) {
        MetroScreen screen = (MetroScreen) delegate;
        GridLayoutResult holder = screen.switchedHolder;
        if (holder != null) {
            holder.dismiss();
        }
        screen.commandQueue.enqueue(command, new CommandCallback(this, 1));
    }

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
