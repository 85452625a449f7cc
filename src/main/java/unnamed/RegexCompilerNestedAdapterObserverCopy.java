// RegexCompiler's onRangeChanged/onRangeMoved/onRangeInserted/onRangeRemoved, moved out of it: a copy of androidx RecyclerView ConcatAdapter's NestedAdapterWrapper data observer (each range change goes to the wrapper's controller callback), over RangeDispatcher, a name for NestedAdapterWrapper (package-private in the served recyclerview jar), reading its private mCallback (delegate) and the controller's package-private onChanged/onItemRangeMoved/onItemRangeRemoved (dispatchChanged/dispatchMoved/dispatchRemoved); no interface of RegexCompiler declares these methods and nothing calls them (`grep -rn "onRangeInserted\|onRangeChanged" src`: only RecyclerDataObserver*/DataObserverBase, which RegexCompiler does not extend), so they stay out of the build (left-out.txt).
package unnamed;

final class RegexCompilerNestedAdapterObserverCopy {
    @Override
    public void onRangeChanged(int i, int i2) {
        ((RangeDispatcher) payload).delegate.dispatchChanged(i, i2);
    }

    @Override
    public void onRangeMoved(int i, int i2) {
        ((RangeDispatcher) payload).delegate.dispatchMoved(i, i2);
    }

    @Override
    public void onRangeInserted(int i, int i2) {
        ((RangeDispatcher) payload).dispatchInserted(i, i2);
    }

    @Override
    public void onRangeRemoved(int i, int i2) {
        ((RangeDispatcher) payload).delegate.dispatchRemoved(i, i2);
    }

}
