// CharBuffer.call() (its FutureCaller role), moved out of it: the callable of a copy of Guava's ExecutionSequencer that hands on to ContainerHolder.loadUpTo (moved out too: ContainerHolderKind22.java). No CharBuffer is built with a ContainerHolder payload (`grep -rn "new CharBuffer(" src`: ClickDispatcher3, BundleUtils, JsonConverter, OverflowMenuPresenter), so this stays out of the build (left-out.txt). The owner's class line lost FutureCaller, which only call() implemented; it read: public class CharBuffer implements ResultCallback3, ResultsCallback, ViewCommand, Transcoder, ListConsumer, Reader, FutureCaller {
final class CharBufferKind22Copy {
    @Override
    public ListenableFuture call() {
        return ((ContainerHolder) this.payload).loadUpTo(this.value);
    }

}
