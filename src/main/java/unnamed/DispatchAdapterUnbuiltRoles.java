// Three methods of DispatchAdapter, moved out of it, each for a shape nothing in this version builds (the only constructions are kinds 0 EventStore, 1 DeferredProvider, 2 AppUiHelper, 11/12 AdConsentManager and 7 in DialogTask, which nothing constructs): onResult(int) (a font-change confirmation for ThemePreviewFragment; no interface declares it), end() (kind 7: ThemeColorController's colour-palette dialog close, reading dialog members ThemeColorController lacks; Terminable dropped from the implements list) and evaluate(Arguments) (a copy of WorkManager's executeAsync over CallbackToFutureAdapter: the cancel flag, CancelCallback/CancelTask forms and the library's obfuscated direct executor xh1; Evaluator dropped from the implements list). The class line was: public final class DispatchAdapter implements DatabaseFunction, ResultWaiter, EventSink, Terminable, SetConsumer, Action2, ConfigSource, ResultTask2, Evaluator, CompletionCallback {; so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchAdapterUnbuiltRoles {
    @Override
    public void onResult(int i) {
        ThemePreviewFragment fragment = (ThemePreviewFragment) this.first;
        FieldSetter fieldSetter = (FieldSetter) this.second;
        fragment.confirmFontChange(Integer.valueOf(i), Integer.valueOf(0), new DeferredTask4(fieldSetter, i, 24));
    }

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

    @Override
    public Object evaluate(Arguments completer) {
        Executor executor = (Executor) this.first;
        LazyValue interest = (LazyValue) this.second;
        // The cancel listener and the executor task share this flag. The listener is registered
        // only if the completer has a cancellation future.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        CancelCallback cancelCallback = new CancelCallback(cancelled, 1);
        ResultCollector future = completer.collector;
        if (future != null) {
            future.addListener(cancelCallback, xh1.INSTANCE);
        }
        executor.execute(new CancelTask(cancelled, completer, interest, 1));
        return Unit.INSTANCE;
    }

}
