// DispatchAdapter.end(), moved out of it (its onResult(int) and evaluate(Arguments) went back in): kind 7, ThemeColorController's colour-palette dialog close, reading dialog members ThemeColorController lacks (dismissDialog, activeDialog, holder.panel); nothing builds a kind-7 DispatchAdapter over a ThemeColorController (the only constructions are kinds 0 EventStore, 1 DeferredProvider, 2 AppUiHelper, 11/12 AdConsentManager and 7 in DialogTask, which nothing constructs). Terminable was dropped from the implements list (the class line was: public final class DispatchAdapter implements DatabaseFunction, ResultWaiter, EventSink, Terminable, SetConsumer, Action2, ConfigSource, ResultTask2, Evaluator, CompletionCallback {), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchAdapterUnbuiltRoles {
    @Override
    public void end() {
        ThemeColorController controller = (ThemeColorController) this.first;
        CommonDialog dialog = (CommonDialog) this.second;
        controller.dismissDialog();
        // Clears activeDialog only if it still points at this dialog, so a newer dialog stays
        // tracked.
        if (controller.activeDialog == dialog) {
            controller.activeDialog = null;
        }

        ((SettingsPanel) controller.holder.panel).refreshHeader();
    }

}
