// DialogBuilderHolder.call() (its FutureFactory role), moved out of it: the callable of a copy of Guava's ExecutionSequencer handing on to SharedStateHolder.getOrCreateFuture (moved out too: SharedStateHolderSequencerCopy.java). No DialogBuilderHolder is built over a SharedStateHolder (`grep -rn "new DialogBuilderHolder(" src`: LauncherUtils5, CloudCategoryCard, IconShapePickerFragment, MiscUtils, CollapsingHeaderController, EditDialogClickListener, LocalWindowManager, its own factory, the moved TaskRunnable14Kind23), so this stays out of the build (left-out.txt). The owner's class line lost FutureFactory, which only call() implemented; it read: public class DialogBuilderHolder implements Consumer3, ListCallback, Transformer3, ViewActionHandler, Grid, DatabaseReadyCallback, FutureFactory {
final class DialogBuilderHolderSequencerCopy {
    @Override
    public ListenableFuture call() {
        SharedStateHolder holder = (SharedStateHolder) target;
        int key = quality;
        return holder.getOrCreateFuture(key);
    }

}
