/*
 * Pending future whose description reads its FutureCompleter through the wrapper's weak owner
 * reference. It reports the completer's tag, or a notice once the completer has been collected.
 */
package unnamed;

public final class CompleterToStringFuture extends AbstractPendingFuture {
    public final WeakFutureWrapper reference;

    public CompleterToStringFuture(WeakFutureWrapper reference) {
        this.reference = reference;
    }

    @Override
    public final String describe() {
        FutureCompleter completer = (FutureCompleter) this.reference.owner.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        // String.valueOf turns a null tag into "null", giving "tag=[null]".
        String tag = String.valueOf(completer.tag);
        return ConcatHelpers.concatThreeStrings("tag=[", tag, "]");
    }
}
