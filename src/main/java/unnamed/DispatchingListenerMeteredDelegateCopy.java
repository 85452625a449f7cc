// DispatchingListener.get(int, boolean), moved out of it: a metering wrapper over a TaggedDelegate's get(int, boolean) (MeteredDelegate), a member TaggedDelegate lacks; no interface of the class line declares it and nothing builds a DispatchingListener over a TaggedDelegate (`grep -rn "new DispatchingListener(" src`: kinds 0, 3 ActionMenuPresenter, 4 ScaleTracker, 6/7 BatchActionWindow, 8 SearchFragment, 9 TaskHolder, 19 RecyclerListView, 27 FontAwareTextView, and the (activity, executor, callback) form), so it stays out of the build (left-out.txt).
final class DispatchingListenerMeteredDelegateCopy {
    @Override
    public Delegate get(int i, boolean z) {
        Delegate delegate = ((TaggedDelegate) this.target).get(i, z);
        return new MeteredDelegate(this, delegate);
    }

}
